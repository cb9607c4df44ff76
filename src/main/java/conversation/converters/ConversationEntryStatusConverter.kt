package conversation.converters

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus

/**
 * Stores ConversationEntryStatus as an integer. The order is what the status update relies on
 * (`status = 1 OR status <= ?`): a status only moves forward (Sending, Sent, Delivered, Read),
 * except that an entry in Error (1) may take any status again, for example Sending on a retry.
 */
object ConversationEntryStatusConverter {

    @JvmStatic
    fun toValue(status: ConversationEntryStatus): Int = when (status) {
        ConversationEntryStatus.Sending -> 0
        ConversationEntryStatus.Error -> 1
        ConversationEntryStatus.Sent -> 2
        ConversationEntryStatus.Delivered -> 3
        ConversationEntryStatus.Read -> 4
        ConversationEntryStatus.PreconditionFailedError -> 5
    }

    @JvmStatic
    fun fromValue(value: Int): ConversationEntryStatus = when (value) {
        0 -> ConversationEntryStatus.Sending
        1 -> ConversationEntryStatus.Error
        2 -> ConversationEntryStatus.Sent
        3 -> ConversationEntryStatus.Delivered
        4 -> ConversationEntryStatus.Read
        5 -> ConversationEntryStatus.PreconditionFailedError
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
    }
}

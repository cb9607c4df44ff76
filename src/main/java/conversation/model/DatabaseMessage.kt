package conversation.model

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * Message content of a conversation entry.
 */
class DatabaseMessage(
    val entryId: String,
    var messageType: Message.ConversationEntryMessageType,
    var formatType: MessageFormat.FormatType,
    val text: String?,
    val inReplyToMessageId: String?,
    val messageReason: MessageReason?,
)

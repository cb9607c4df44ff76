package chat.feed

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import h4.t_2
import h4.u_2

data class TelleTixPagingState(
    val refreshState: u_2 = u_2.c_2(false),
    val prependState: u_2 = u_2.c_2(false),
    val itemSnapshotList: t_2<ChatItem>? = null
) {
    /**
     * Returns null when there is no snapshot or no wrapper has the given entryId.
     */
    fun findEntryById(entryId: String): ChatItem.ConversationEntryWrapper? {
        return itemSnapshotList
            ?.filterIsInstance<ChatItem.ConversationEntryWrapper>()
            ?.firstOrNull { it.entryId == entryId }
    }

    fun hasFailedLocalEntry(): Boolean {
        return findFailedLocalEntry() != null
    }

    /**
     * Only the first local InboundMessageEntry is examined, and null is returned unless that
     * entry's error is ExpectationFailedError.
     */
    fun findFailedLocalEntry(): ChatItem.ConversationEntryWrapper.InboundMessageEntry? {
        return itemSnapshotList
            ?.filterIsInstance<ChatItem.ConversationEntryWrapper.InboundMessageEntry>()
            ?.firstOrNull { it.senderLocal }
            ?.takeIf { it.error is NetworkError.ExpectationFailedError }
    }
}

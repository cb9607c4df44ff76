/*
 * Holds the refresh and prepend load states together with a snapshot of paged chat items, and
 * looks up entries in that snapshot. A null snapshot makes every lookup return null or false.
 */
package chat.feed

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState

data class TelleTixPagingState(
    val refreshState: LoadState = LoadState.NotLoading(false),
    val prependState: LoadState = LoadState.NotLoading(false),
    val itemSnapshotList: ItemSnapshotList<ChatItem>? = null
) {
    /**
     * Returns the first wrapper whose entryId matches, ignoring synthetic items.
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
     * Only the first local inbound entry is checked: if its error is not ExpectationFailedError
     * the result is null, even when a later local entry failed.
     */
    fun findFailedLocalEntry(): ChatItem.ConversationEntryWrapper.InboundMessageEntry? {
        return itemSnapshotList
            ?.filterIsInstance<ChatItem.ConversationEntryWrapper.InboundMessageEntry>()
            ?.firstOrNull { it.senderLocal }
            ?.takeIf { it.error is NetworkError.ExpectationFailedError }
    }
}

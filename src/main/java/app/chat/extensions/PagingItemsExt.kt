package app.chat.extensions

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import chat.feed.TelleTixPagingState
import chat.feed.ChatItem
import kotlinx.coroutines.flow.Flow

@Composable
fun Flow<PagingData<ChatItem>>.collectChatFeedPagingItems(
    updateBlock: (TelleTixPagingState) -> Unit
): LazyPagingItems<ChatItem> {
    val copy = collectAsLazyPagingItems()
    // This runs on every recomposition, so updateBlock receives the current snapshot state each
    // time.
    copy.toState().let(updateBlock)
    return copy
}

/**
 * Returns the index of the first item matching the given predicate, or null if none matches.
 */
fun LazyPagingItems<ChatItem>.indexOfFirstOrNull(predicate: (ChatItem) -> Boolean): Int? {
    val list = itemSnapshotList.indexOfFirst { it != null && predicate(it) }
    // indexOfFirst returns -1 when nothing matches, which is mapped to null here.
    return if (list >= 0) list else null
}

/***
 * Returns the index of the conversation entry with the given id. If missing, returns null.
 */
fun LazyPagingItems<ChatItem>.indexOfEntry(entryId: String) =
    indexOfFirstOrNull { item ->
        (item as? ChatItem.ConversationEntryWrapper)?.entryId == entryId
    }

fun LazyPagingItems<ChatItem>.toState() =
    TelleTixPagingState(loadState.refresh, loadState.prepend, itemSnapshotList)

/**
 * Returns the ChatItem object. It can also return null if it does not find or it has reached
 * the end of list
 */
fun LazyPagingItems<ChatItem>.getEntryAt(index: Int): ChatItem? {
    // Indices at or past the loaded size return null without calling peek.
    if (index < itemSnapshotList.size) return peek(index)
    return null
}

fun LazyPagingItems<ChatItem>.getPlayableEntryAt(index: Int): ChatItem.ConversationEntryWrapper.InboundMessageEntry? {
    val entry = getEntryAt(index) as? ChatItem.ConversationEntryWrapper.InboundMessageEntry
    // Only inbound message entries with needsAttention true are returned; out-of-range or other
    // entries give null.
    if (entry?.needsAttention == true) {
        return entry
    }
    return null
}

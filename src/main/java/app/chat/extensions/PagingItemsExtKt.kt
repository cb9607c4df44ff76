package app.chat.extensions

import androidx.compose.runtime.Composable
import chat.feed.TelleTixPagingState
import chat.feed.ChatItem
import h4.i0_2
import i4.b_2
import i4.c_2
import kotlinx.coroutines.flow.Flow

@Composable
fun Flow<i0_2<ChatItem>>.collectAsLazyPagingItems(
    updateBlock: (TelleTixPagingState) -> Unit
): b_2<ChatItem> {
    val copy = c_2.b(this)
    // This runs on every recomposition, so updateBlock receives the current snapshot state each
    // time.
    copy.toState().let(updateBlock)
    return copy
}

/**
 * Returns the index of the first item matching the given predicate, or null if none matches.
 */
fun b_2<ChatItem>.indexOfFirstOrNull(predicate: (ChatItem) -> Boolean): Int? {
    val list = h().indexOfFirst(predicate)
    // indexOfFirst returns -1 when nothing matches, which is mapped to null here.
    return if (list >= 0) list else null
}

/***
 * Returns the index of the conversation entry with the given id. If missing, returns null.
 */
fun b_2<ChatItem>.indexOfEntry(entryId: String) =
    indexOfFirstOrNull { item ->
        (item as? ChatItem.ConversationEntryWrapper)?.entryId == entryId
    }

fun b_2<ChatItem>.toState() =
    TelleTixPagingState(i().d(), i().c(), h())

/**
 * Returns the ChatItem object. It can also return null if it does not find or it has reached
 * the end of list
 */
fun b_2<ChatItem>.getEntryAt(index: Int): ChatItem? {
    // Indices at or past h().size return null without calling j.
    if (index < h().size) return j(index)
    return null
}

fun b_2<ChatItem>.getPlayableEntryAt(index: Int): ChatItem.ConversationEntryWrapper.InboundMessageEntry? {
    val entry = getEntryAt(index) as? ChatItem.ConversationEntryWrapper.InboundMessageEntry
    // Only inbound message entries with needsAttention true are returned; out-of-range or other
    // entries give null.
    if (entry?.needsAttention == true) {
        return entry
    }
    return null
}

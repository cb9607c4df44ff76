package app.chat.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import chat.feed.ChatItem

/**
 * Returns the first fully visible item index: the first visible item when it has no scroll
 * offset, otherwise the next one, clamped to the valid index range.
 */
fun LazyListState.firstFullyVisibleItemIndex(): Int =
    if (firstVisibleItemScrollOffset == 0) firstVisibleItemIndex
    else (firstVisibleItemIndex + 1).coerceAtMost(layoutInfo.totalItemsCount - 1).coerceAtLeast(0)

/**
 * Returns true if the current fully visible item index is at least 5
 */
fun LazyListState.isScrolledBack(): Boolean = firstFullyVisibleItemIndex() >= 5

/**
 * Scrolls to top when [predicate] holds and the paging source's refresh is [LoadState.NotLoading]
 */
suspend fun LazyListState.scrollIfNeeded(
    pagingItems: LazyPagingItems<ChatItem>,
    predicate: () -> Boolean
) {
    val shouldScroll = pagingItems.loadState.source.refresh is LoadState.NotLoading
    // predicate() is evaluated before the load-state check, so it runs on every call.
    if (predicate() && shouldScroll) this@scrollIfNeeded.scrollToTop()
}

/**
 * Scrolls to top. Also when the last layout was already there: an entry added since then would
 * otherwise be laid out below the item the list keeps in place (by key), out of view.
 */
suspend fun LazyListState.scrollToTop() {
    scrollToItem(0)
}

/**
 * Scrolls to a particular conversation item if possible or defaults to top
 */
suspend fun LazyListState.scrollToEntry(
    entryId: String?,
    pagingItems: LazyPagingItems<ChatItem>
) {
    val position = entryId?.let { pagingItems.indexOfEntry(it) }
    // A null entryId or an id with no matching entry both fall back to scrollToTop.
    position?.let { scrollToItem(position) } ?: scrollToTop()
}

package app.chat.extensions

import chat.feed.ChatItem
import h4.u_2
import i4.b_2
import y.y_2

/**
 * Returns the first fully visible item index: the first visible item when it has no scroll
 * offset, otherwise the next one, clamped to the valid index range.
 */
fun y_2.firstFullyVisibleItemIndex(): Int =
    if (s() == 0) r() else (r() + 1).coerceAtMost(w().c() - 1).coerceAtLeast(0)

/**
 * Returns true if the current fully visible item index is at least 5
 */
fun y_2.isScrolledBack(): Boolean = firstFullyVisibleItemIndex() >= 5

/**
 * Scrolls to top when [predicate] holds and the paging load state is [u_2.c_2]
 */
suspend fun y_2.scrollIfNeeded(
    pagingItems: b_2<ChatItem>,
    predicate: () -> Boolean
) {
    val shouldScroll = pagingItems.i().e().f() is u_2.c_2
    // predicate() is evaluated before the load-state check, so it runs on every call.
    if (predicate() && shouldScroll) this@scrollIfNeeded.scrollToTop()
}

/**
 * Scrolls to top if possible
 */
suspend fun y_2.scrollToTop() {
    // Nothing happens when d() is false.
    if (d()) K(0)
}

/**
 * Scrolls to a particular conversation item if possible or defaults to top
 */
suspend fun y_2.scrollToEntry(
    entryId: String?,
    pagingItems: b_2<ChatItem>
) {
    val position = entryId?.let { pagingItems.indexOfEntry(it) }
    // A null entryId or an id with no matching entry both fall back to scrollToTop.
    position?.let { K(position) } ?: scrollToTop()
}

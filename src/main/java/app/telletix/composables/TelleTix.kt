/*
 * Shows a chat feed as a bottom-anchored, reversed lazy list of paged chat items, with a network
 * indicator above it and a notification badge overlaid at the bottom. One list state is shared by
 * derived scroll flags, three launched effects and the badge. The effects scroll to the newest
 * entry when the chat item changes, when loading or typing state allows it, or to a requested
 * entry once loading ends. The entry fully visible nearest the top is reported as read whenever
 * scrolling is idle.
 */
package app.telletix.composables

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.chat.extensions.firstFullyVisibleItemIndex
import app.chat.extensions.getPlayableEntryAt
import app.chat.extensions.isScrolledBack
import app.chat.extensions.scrollIfNeeded
import app.chat.extensions.scrollToEntry
import app.chat.extensions.scrollToTop
import chat.feed.ChatItem
import chat.feed.ChatItem.ConversationEntryWrapper
import chat.feed.ChatItem.ConversationEntryWrapper.InboundMessageEntry
import chat.feed.ChatItem.ConversationEntryWrapper.PlainEntry
import chat.feed.ChatItem.SyntheticEntry
import messaging.EntryState
import chat.feed.NetworkIndicatorManager
import cardmenu.LoadingIndicator
import theme.Dimens
import telletix.entry.TypingBubbleEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.TelleTix(
    fallbackTimestamp: Long,
    pagingItems: LazyPagingItems<ChatItem>,
    participantsEntry: ConversationEntryWrapper.ParticipantsEntry?,
    notificationBadgeState: NotificationBadgeState,
    networkIndicatorState: NetworkIndicatorManager.IndicatorState,
    isWithinBusinessHours: Boolean,
    initialKeyId: String?,
    chatItem: ChatItem?,
    entryRenderModeProvider: (ConversationEntry) -> EntryState,
    onRead: (ConversationEntryWrapper) -> Unit,
    onRetry: (ConversationEntryWrapper) -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
    openUrl: (String) -> Unit,
) {
    // Tied to this composition, so the badge's click handler, which is not a suspend context, can
    // launch a scroll that is cancelled when the feed leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Its indices count the typing bubble item too, when it is shown, and not only paged items.
    val state = rememberLazyListState()

    // Each flag is wrapped in derivedStateOf, so the feed recomposes only when the derived value
    // changes and not on every scroll frame.
    val isScrolledBack by remember { derivedStateOf { state.isScrolledBack() } }
    val isScrollInProgress by remember { derivedStateOf { state.isScrollInProgress } }
    val topFullyDisplayedEntryIndex by remember { derivedStateOf { state.firstFullyVisibleItemIndex() } }
    // Index 0 is the newest item, so the last loaded item is the oldest one, under which the
    // trailing date break sits.
    val oldestItem = pagingItems.itemSnapshotList.items.lastOrNull()
    // If nothing is loaded yet, the date break uses fallbackTimestamp. It is remembered per
    // timestamp, so its key stays the same across recompositions.
    val dateBreakTimestamp = oldestItem?.timestamp ?: fallbackTimestamp
    val dateBreakEntry = remember(dateBreakTimestamp) {
        SyntheticEntry(
            syntheticEntryType = SyntheticEntry.SyntheticEntryType.DateBreak,
            timestamp = dateBreakTimestamp,
        )
    }

    // Holds the keyId of the chat item that last triggered a scroll to top. Null means none has
    // run yet.
    val currentKeyId = remember { mutableStateOf<String?>(null) }
    // Seeded from initialKeyId only on first composition, so later changes to that parameter are
    // ignored. It is also passed down to the entry containers while it is set.
    val keyId = remember { mutableStateOf(initialKeyId) }

    // Mark the entry at the top of the visible area as read once scrolling has stopped.
    if (!isScrollInProgress) {
        // This runs in composition, not in an effect, so each idle recomposition can report the
        // same entry to onRead again.
        pagingItems.getPlayableEntryAt(topFullyDisplayedEntryIndex)?.let {
            onRead(it)
        }
    }

    LaunchedEffect(chatItem?.keyId) {
        // The null check makes the first launch always scroll to top, even when chatItem is null.
        // After that, a change such as "a" to "b" stores "b" and scrolls.
        if (currentKeyId.value == null ||
            chatItem?.keyId != currentKeyId.value
        ) {
            currentKeyId.value = chatItem?.keyId
            state.scrollToTop()
        }
    }

    // Also keyed on the newest item: its page can be presented after the refresh has finished.
    LaunchedEffect(
        pagingItems.loadState.source.refresh,
        participantsEntry?.hasParticipants,
        isScrolledBack,
        pagingItems.itemSnapshotList.firstOrNull()?.keyId,
    ) {
        // Read once when the effect starts. The effect's keys restart it whenever refresh state,
        // typing state, scroll-back or the newest item changes.
        val isNotLoading = pagingItems.loadState.source.refresh is LoadState.NotLoading
        state.scrollIfNeeded(pagingItems) {
            // Scrolling is allowed only when the user is not scrolled back, and either someone is
            // typing or the refresh has finished.
            !isScrolledBack && (participantsEntry?.hasParticipants == true || isNotLoading)
        }
    }

    // Scroll to the requested entry once the list has finished loading, then clear the request.
    LaunchedEffect(keyId.value, pagingItems.loadState.source.refresh) {
        if (keyId.value != null && pagingItems.loadState.source.refresh is LoadState.NotLoading) {
            state.scrollToEntry(keyId.value, pagingItems)
            // Cleared so that a later refresh does not jump back to the same entry.
            keyId.value = null
        }
    }

    // weight(1f) takes the height left in the parent column. BottomCenter pins the badge over the
    // bottom of the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            NetworkIndicator(networkIndicatorState, isWithinBusinessHours)
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimens.Feed.horizontalPadding),
                state = state,
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(Dimens.Feed.entrySpacing),
            ) {
                // With reverseLayout the first declared item sits at the bottom, below the newest
                // message.
                participantsEntry?.apply {
                    if (participantsEntry.hasParticipants) {
                        item(key = participantsEntry.keyId) {
                            TypingBubbleEntry(
                                entry = participantsEntry,
                            )
                        }
                    }
                }

                // Keys must be unique across the list, or LazyColumn throws. Stable keys let
                // scroll position and placement animations follow entries as pages load.
                items(
                    count = pagingItems.itemCount,
                    key = pagingItems.itemKey { it.keyId },
                    contentType = pagingItems.itemContentType { it.contentType },
                ) { index ->
                    EntryItemAnimationContainer {
                        // Indexing LazyPagingItems also tells paging which index is being shown,
                        // which can trigger loading of nearby pages.
                        val entry = pagingItems[index]
                        // A null entry is a placeholder for a page not loaded yet, so a loading
                        // indicator holds its slot.
                        if (entry != null) {
                            // Other ChatItem kinds still take a list slot but draw nothing.
                            when (entry) {
                                is SyntheticEntry -> SyntheticEntryContainer(entry, onNavigate)

                                is PlainEntry -> AutomatedEntryContainer(
                                    entry,
                                    keyId.value,
                                    entryRenderModeProvider,
                                    openUrl,
                                )

                                is InboundMessageEntry -> ComposedEntryContainer(
                                    entry,
                                    keyId.value,
                                    entryRenderModeProvider,
                                    onRetry,
                                    onNavigate,
                                    onSelection,
                                    openUrl,
                                )

                                else -> {}
                            }
                        } else {
                            LoadingIndicator()
                        }
                    }
                }

                // Declared last, so it sits at the visual top, above the oldest loaded item.
                item(key = dateBreakEntry.keyId) {
                    // The date break gets an empty navigation handler.
                    SyntheticEntryContainer(dateBreakEntry) {}
                }
            }
        }

        // The badge uses the same scroll-back flag that blocks auto-scroll, and tapping it scrolls
        // to the newest entry.
        NotificationBadge(isScrolledBack, notificationBadgeState) {
            coroutineScope.launch {
                state.scrollToTop()
            }
        }
    }
}

/**
 * Wraps each paged entry so that position changes, such as inserts pushing items up, animate with
 * a stiff spring instead of jumping. animateItemPlacement relies on the item keys set in the list
 * to match moved items across frames.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LazyItemScope.EntryItemAnimationContainer(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.animateItemPlacement(animationSpec = spring(stiffness = 1500f))
    ) {
        content()
    }
}

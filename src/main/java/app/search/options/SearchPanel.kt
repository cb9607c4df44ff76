/*
 * Renders a Material 3 search bar whose expanded area shows one of three states, chosen from the
 * query and the lists passed in: recent queries when the query is blank, a placeholder when there
 * is nothing to list, or the result list. The caller owns the query text, the recent queries and
 * the results, and receives every edit through onQueryChanged. Only the expanded or collapsed flag
 * lives here as local state. Recent-query rows, result rows and the empty-state placeholder are
 * private helpers that report taps back through the callbacks SearchPanel hands them.
 */
package app.search.options

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cardmenu.ParticipantAvatar
import app.telletix.animation.InboundFooter
import chat.feed.ChatItem
import messaging.StringResources
import theme.Dimens
import theme.chatColors
import theme.chatIcons
import app.chat.extensions.displayName
import app.chat.extensions.emptyString
import app.chat.extensions.rawText
import app.chat.extensions.tintIfVectorOf
import app.chat.extensions.toRoleType

/**
 * A search bar whose expanded content shows the recent queries or the search results, followed by
 * [inactiveSearchContent] while search is not active.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchPanel(
    modifier: Modifier = Modifier,
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ChatItem.ConversationEntryWrapper>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ChatItem.ConversationEntryWrapper) -> Unit,
    active: Boolean = false,
    inactiveSearchContent: @Composable () -> Unit,
) {
    val containerColor = MaterialTheme.chatColors.content.container
    // The alpha is forced to 1f, so typed text, the cursor and both icons draw fully opaque even
    // if the theme colour carries transparency. The placeholder instead uses the border colour at
    // 0.6 alpha.
    val inputColor = MaterialTheme.chatColors.surface.onSurface.copy(alpha = 1f)
    val placeholderColor = MaterialTheme.chatColors.border.primary.copy(alpha = 0.6f)
    // remember has no key, so active is read only on the first composition. Later changes to the
    // active parameter neither open nor close the bar; from then on only onActiveChange and the
    // clear button move this flag.
    var isSearchActive by remember { mutableStateOf(active) }

    // The large gap separates the bar from inactiveSearchContent below it, which exists only while
    // collapsed.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.large)) {
        // onSearch is a no-op because results are driven only by query changes through
        // onQueryChanged. While collapsed, the bar is inset by the large horizontal spacing; when
        // expanded, the inset drops to spacing0 so it spans the full width.
        SearchBar(
            query = searchQuery,
            onQueryChange = onQueryChanged,
            onSearch = {},
            active = isSearchActive,
            onActiveChange = { isSearchActive = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = if (!isSearchActive) Dimens.SpacingDimens.large else Dimens.spacing0),
            placeholder = {
                Text(text = stringResource(id = StringResources.search_placeholder))
            },
            leadingIcon = {
                Icon(
                    painter = MaterialTheme.chatIcons.search,
                    contentDescription = null,
                )
            },
            // Shown only while search is active: clears the query and closes the search.
            trailingIcon = if (isSearchActive) {
                {
                    IconButton(
                        onClick = {
                            onQueryChanged(String.emptyString())
                            isSearchActive = false
                        },
                    ) {
                        Icon(
                            painter = MaterialTheme.chatIcons.cancel,
                            contentDescription = null,
                        )
                    }
                }
            } else {
                // With null, the trailing slot is left out entirely, so a collapsed bar shows no
                // cancel icon.
                null
            },
            colors = SearchBarDefaults.colors(
                containerColor = containerColor,
                inputFieldColors = SearchBarDefaults.inputFieldColors(
                    focusedTextColor = inputColor,
                    unfocusedTextColor = inputColor,
                    cursorColor = inputColor,
                    focusedLeadingIconColor = inputColor,
                    unfocusedLeadingIconColor = inputColor,
                    focusedTrailingIconColor = inputColor,
                    unfocusedTrailingIconColor = inputColor,
                    focusedPlaceholderColor = placeholderColor,
                    unfocusedPlaceholderColor = placeholderColor,
                ),
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.chatColors.surface.surface),
            ) {
                // Branch order matters. A blank query is checked first, so a query of only spaces
                // such as "  " shows recent queries or their placeholder even when searchResults
                // is non-empty.
                when {
                    searchQuery.isBlank() -> {
                        if (recentQueries.isEmpty()) {
                            NoResultsPlaceholder(
                                titleRes = StringResources.search_no_recent_queries_title,
                                messageRes = StringResources.search_no_recent_queries_message,
                            )
                        } else {
                            RecentQueries(
                                queries = recentQueries,
                                onQueryClick = onQueryChanged,
                                onRemoveQuery = onRemoveRecentQuery,
                            )
                        }
                    }

                    // This branch is reached only with a non-blank query, so an empty result list
                    // here means nothing matched the query, not that the user has not typed yet.
                    searchResults.isEmpty() -> {
                        NoResultsPlaceholder(
                            titleRes = StringResources.search_no_results_title,
                            messageRes = StringResources.search_no_results_message,
                        )
                    }

                    else -> {
                        SearchResults(
                            searchResults = searchResults,
                            onSelect = onSelectSearchResult,
                        )
                    }
                }
            }
        }

        // The inactive content is composed only while collapsed. When the bar expands, this Box
        // leaves the composition and its state is not kept by this code.
        if (!isSearchActive) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.chatColors.surface.surface)
                    .padding(horizontal = Dimens.SpacingDimens.large),
            ) {
                inactiveSearchContent()
            }
        }
    }
}

/**
 * Lists the recent queries under a header. Tapping a query passes its text to onQueryClick, which
 * SearchPanel wires to onQueryChanged, so the tap makes it the current query. The cancel icon
 * reports only the row's position.
 */
@Composable
private fun RecentQueries(
    queries: List<String>,
    onQueryClick: (String) -> Unit,
    onRemoveQuery: (Int) -> Unit,
) {
    val iconColor = MaterialTheme.chatColors.content.secondary
    LazyColumn(
        modifier = Modifier.padding(Dimens.SpacingDimens.large),
        verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny),
    ) {
        item {
            Text(text = stringResource(id = StringResources.search_recent_queries_header))
        }
        // Rows are created by count without keys, so the index is the position in the current
        // list. For example, the cancel icon on the second query calls onRemoveQuery(1), and the
        // caller must resolve it against the same list order.
        items(queries.size) { index ->
            val query = queries[index]
            Row(horizontalArrangement = Arrangement.SpaceBetween) {
                // weight(1f) gives the text button all the width the cancel icon does not use, so
                // the icon stays at the row's end at its own size.
                TextButton(
                    onClick = { onQueryClick(query) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.textButtonColors(contentColor = iconColor),
                ) {
                    // Start alignment with weight(1f) inside the button's content keeps each query
                    // left-aligned instead of centred in the button.
                    Text(
                        text = query,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The lambda captures this row's index at composition, so it always reports the
                // position the row had when drawn.
                IconButton(onClick = { onRemoveQuery(index) }) {
                    Icon(
                        painter = MaterialTheme.chatIcons.cancel,
                        contentDescription = stringResource(id = StringResources.search_remove_recent_query),
                        tint = tintIfVectorOf(iconColor, MaterialTheme.chatIcons.cancel),
                    )
                }
            }
        }
    }
}

/**
 * Shows one SearchResultItem per wrapper in a padded lazy list, passing the same onSelect to each.
 */
@Composable
private fun SearchResults(
    searchResults: List<ChatItem.ConversationEntryWrapper>,
    onSelect: (ChatItem.ConversationEntryWrapper) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.padding(Dimens.SpacingDimens.large),
        verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny),
    ) {
        // Items are not keyed, so list state follows position rather than entry identity when the
        // results change.
        items(searchResults) { searchResult ->
            SearchResultItem(
                entry = searchResult,
                onSelect = onSelect,
            )
        }
    }
}

/**
 * Draws one result as a clickable row: the sender's avatar, then the message text above a footer
 * with the display name and timestamp. Tapping anywhere on the row hands the whole entry to
 * onSelect.
 */
@Composable
private fun SearchResultItem(
    entry: ChatItem.ConversationEntryWrapper,
    onSelect: (ChatItem.ConversationEntryWrapper) -> Unit,
) {
    // When rawText() yields null, the function returns before drawing anything. Such an entry
    // shows no row and cannot be selected.
    val messageValue = entry.rawText() ?: return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(entry) },
        horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is built from the entry's display name and the role type mapped from its
        // sender.
        ParticipantAvatar(
            entry.displayName,
            entry.sender.toRoleType(),
        )
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny)) {
            Text(
                text = messageValue,
                modifier = Modifier.padding(vertical = Dimens.SpacingDimens.hairline),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The footer takes the same display name as the avatar, plus the entry's timestamp.
            InboundFooter(entry.displayName, entry.timestamp)
        }
    }
}

/**
 * Shared by both empty states, no recent queries and no matching results. The caller chooses the
 * text by passing a title string resource and a message string resource.
 */
@Composable
private fun NoResultsPlaceholder(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
) {
    // Filling the whole expanded area and centring the content places the placeholder in the
    // middle of the search surface.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.SpacingDimens.large, vertical = Dimens.SpacingDimens.tiny),
            verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // One secondary content colour tints the icon, title and message, so the three read as
            // a single muted group.
            val iconTint = MaterialTheme.chatColors.content.secondary
            Icon(
                painter = MaterialTheme.chatIcons.search,
                contentDescription = null,
                tint = tintIfVectorOf(iconTint, MaterialTheme.chatIcons.search),
            )
            Text(
                text = stringResource(id = titleRes),
                color = iconTint,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(id = messageRes),
                color = iconTint,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

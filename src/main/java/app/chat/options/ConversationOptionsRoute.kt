/*
 * Builds the conversation options screen. A route composable creates a view model from the shared
 * options state, collects its four state flows and passes them, with view model method references,
 * into a stateless screen. Exits go through onExit, which by default navigates with the global
 * state. The screen wraps a search panel in a titled scaffold, and while search is inactive it
 * shows a transcript button and the client menu. The file-wide suppression lets
 * deprecated-as-error APIs such as LocalRippleTheme compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.chat.options

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.search.options.ClientMenu
import app.search.options.SearchPanel
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import chat.feed.ChatItem
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import messaging.StringResources
import messaging.inapp.SMIGlobalState
import cardmenu.ActionButton
import cardmenu.ScreenScaffoldWithTitle
import theme.SmiRippleTheme
import theme.Dimens
import theme.chatTheme

/**
 * Connects the view model to the screen. Both close and transcript actions go through onExit, so a
 * caller can replace the default global navigation.
 */
@Composable
fun ConversationOptionsRoute(
    globalState: SMIGlobalState,
    sharedViewModel: OptionsSharedState,
    onExit: (destination: TelleTixDestination) -> Unit = { globalState.navigateTo(it) }
) {
    // viewModel only calls the factory when no instance exists yet for this owner, so the flows
    // and onExit captured here come from the first composition, and later recompositions reuse
    // that view model.
    val viewModel: ConversationOptionsViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds ConversationOptionsViewModel, so
            // the cast to T is unchecked and a request for another class would fail only where the
            // result is used.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // sendReply is a bound reference, so replies still go through this sharedViewModel
                // instance for the whole life of the view model.
                return ConversationOptionsViewModel(
                    conversation = sharedViewModel.conversation(),
                    pagedItems = sharedViewModel.feedState(),
                    sendReply = sharedViewModel::sendReply,
                    onNavigate = onExit
                ) as T
            }
        }
    )

    // Collection pauses while the lifecycle is below STARTED, and the last value stays in use
    // until collection resumes.
    val recentQueries by viewModel.recentSearchQueries.collectAsStateWithLifecycle()
    val searchQuery by viewModel.searchQuery.collectAsStateWithLifecycle()
    val searchResults by viewModel.searchResults.collectAsStateWithLifecycle()
    val menuItems by viewModel.participantMenuOptionItems.collectAsStateWithLifecycle()

    // Selecting a result opens the entry, and selecting a menu item sends it as a reply. Back
    // closes by returning to the chat with no entry to focus (entryId is null).
    ConversationOptionsScreen(
        recentQueries = recentQueries,
        searchQuery = searchQuery,
        searchResults = searchResults,
        onQueryChanged = viewModel::setSearchQuery,
        onRemoveRecentQuery = viewModel::removeRecentSearchQuery,
        onSelectSearchResult = viewModel::openEntry,
        menuItems = menuItems,
        onSelectMenuItem = viewModel::sendOptionItem,
        onNavigateToTranscriptViewer = { onExit(TelleTixDestination.OptionsDestination.TranscriptViewer()) },
        onClose = { onExit(TelleTixDestination.TelleTix(entryId = null)) },
    )
}

/**
 * Stateless, so all state and callbacks come from the caller. onClose is also the scaffold's back
 * action.
 */
@Composable
fun ConversationOptionsScreen(
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ChatItem.ConversationEntryWrapper>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ChatItem.ConversationEntryWrapper) -> Unit,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit,
    onNavigateToTranscriptViewer: () -> Unit,
    onClose: () -> Unit,
) = ScreenScaffoldWithTitle(
    title = stringResource(StringResources.labelConversationOptionsTitle),
    onBack = onClose,
    containerColor = MaterialTheme.chatTheme.colors.background,
    content = { innerPadding, _ ->
        SearchPanel(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            recentQueries = recentQueries,
            searchQuery = searchQuery,
            searchResults = searchResults,
            onQueryChanged = onQueryChanged,
            onRemoveRecentQuery = onRemoveRecentQuery,
            onSelectSearchResult = onSelectSearchResult,
            inactiveSearchContent = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny)
                ) {
                    // The custom ripple colour applies only to the transcript button inside this
                    // provider, not to the client menu below it.
                    CompositionLocalProvider(
                        LocalRippleTheme provides SmiRippleTheme(MaterialTheme.chatTheme.colors.ripple)
                    ) {
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(StringResources.labelConversationOptionsMenuViewTranscript),
                            onClick = onNavigateToTranscriptViewer,
                            containerColor = MaterialTheme.chatTheme.colors.surface,
                            contentColor = MaterialTheme.chatTheme.colors.onSurface,
                            shape = RoundedCornerShape(Dimens.RadiusDimens.medium),
                            border = BorderStroke(Dimens.BorderDimens.borderWidth, MaterialTheme.chatTheme.colors.outline),
                            padding = PaddingValues(Dimens.SpacingDimens.small)
                        )
                    }
                    // The client menu sits under the transcript button. A tap passes its
                    // OptionItem to onSelectMenuItem.
                    ClientMenu(
                        menuItems = menuItems,
                        onSelectMenuItem = onSelectMenuItem
                    )
                }
            },
        )
    }
)

/*
 * Backs a conversation search and options screen, exposing recent queries, participant menu
 * options and matching message entries as state flows. Each flow is shared in viewModelScope only
 * while collected and starts as an empty list. Picking an option sends it as a reply and navigates
 * back to the conversation. Opening a search result first records the current query in the
 * recent-search store.
 */
package app.chat.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.chat.extensions.emptyString
import app.chat.extensions.rawText

import chat.feed.TelleTixPagingState
import chat.feed.ChatItem
import chat.feed.RecentSearchStore

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ConversationOptionsViewModel(
    conversation: Flow<Result<Conversation>>,
    pagedItems: Flow<TelleTixPagingState>,
    private val sendReply: (OptionItem) -> Unit,
    private val onNavigate: (TelleTixDestination) -> Unit,
    private val recentSearchHistoryRepository: RecentSearchStore =
        RecentSearchStore.FACTORY.getInstance(Unit),
) : ViewModel() {

    val recentSearchQueries: StateFlow<List<String>> =
        recentSearchHistoryRepository.queryFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    /**
     * Non-success results are dropped, so the list keeps its last successful value; participants
     * without a client menu add nothing, and items keep participant order.
     */
    val participantMenuOptionItems: StateFlow<List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>> =
        conversation.filterIsInstance<Result.Success<Conversation>>().map { result ->
            result.data.activeParticipants.flatMap { participant ->
                participant.clientMenu?.optionItems.orEmpty()
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    /**
     * Starts empty; setSearchQuery is the only writer.
     */
    private val searchQueryFlow: MutableStateFlow<String> = MutableStateFlow(String.emptyString())
    val searchQuery: StateFlow<String> = searchQueryFlow.asStateFlow()

    // Non-system message entries whose text contains the query, ignoring case
    val searchResults: StateFlow<List<ChatItem.ConversationEntryWrapper>> =
        combine(searchQuery, pagedItems) { query, pagingState ->
            pagingState.itemSnapshotList?.items
                ?.filterIsInstance<ChatItem.ConversationEntryWrapper>()
                ?.filter {
                    // Matching ignores case, so an empty query keeps every message with raw text;
                    // entries with null raw text never match, and a null snapshot list gives an
                    // empty result.
                    it.contentType == "Message" &&
                            it.sender.role != "System" &&
                            it.rawText()?.contains(query, true) == true
                }
                ?: emptyList()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    fun removeRecentSearchQuery(index: Int) = recentSearchHistoryRepository.removeQuery(index)

    fun sendOptionItem(optionItem: OptionItem) {
        sendReply(optionItem)
        // The reply is sent before navigation, and the null entry id opens the conversation
        // without targeting an entry.
        onNavigate(TelleTixDestination.TelleTix(null))
    }

    fun openEntry(entry: ChatItem.ConversationEntryWrapper) {
        // The query is stored as it stands when the entry is opened, so typing alone never adds
        // history.
        recentSearchHistoryRepository.addQuery(searchQuery.value)
        onNavigate(TelleTixDestination.TelleTix(entry.entryId))
    }

    fun setSearchQuery(query: String) {
        // A new value re-runs the combine that feeds searchResults; StateFlow skips an identical
        // value.
        searchQueryFlow.value = query
    }

    companion object
}

package app.telletix

import androidx.paging.LoadState
import chat.feed.TelleTixPagingState
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import app.chat.extensions.isOnlyHiddenDorveNoEnabled
import app.chat.extensions.isTermsAndConditionsEnabled
import app.chat.extensions.isVisibleDorveNoFormEnabled
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dorveno.DorveNoService.SubmissionState

/**
 * A State Manager handles all different [TelleTixState]s.
 *
 * @param ioDispatcher - The [CoroutineDispatcher] in which the state action will be launched.
 * Defaults to [Dispatchers.IO].
 */
class TelleTixStateManager(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The logger is named by the fully qualified class name.
     */
    companion object {
        private val TAG = TelleTixStateManager::class.java.name
    }

    /**
     * Every state routes to TelleTix(null) unless it names another destination; only DorveNo does.
     */
    enum class TelleTixState(private val destination: TelleTixDestination = TelleTixDestination.TelleTix(null)) {
        Loading,
        DorveNo(TelleTixDestination.DorveNo()),
        DorveNoSubmitted,
        MidSessionDorveNoRequired,
        MidSessionDorveNoSubmitted,
        TelleTix
    }

    private val logger = Logger.getLogger(TAG)

    /**
     * Combines and computes a [TelleTixState] from a list of its dependencies inputs as [Flow]s.
     *
     * The returned flow is the result of emitting a combination of the latest results from each flow
     * independent of one another.
     *
     * @param remoteConfigFlow - A remote configuration to determine which launch settings are enabled.
     * @param conversationFlow - A conversation with the latest information from the SDK. This determines
     * if an existing conversation exists and can be presented.
     * @param dorveNoSubmissionStatusFlow - Whether or not the user has submitted a pre-chat
     * @param pagingStateFlow - A ui of the conversation's current state. Used to determine if a new
     * conversation should be marked as loading or normal.
     * @param stateAction - The action launched with each computed state.
     */
    fun telleTixStateFlow(
        remoteConfigFlow: Flow<Result<RemoteConfiguration>>,
        conversationFlow: Flow<Result<out Conversation>>,
        dorveNoSubmissionStatusFlow: Flow<SubmissionState>,
        pagingStateFlow: Flow<TelleTixPagingState>,
        stateAction: suspend (TelleTixState) -> Unit
    ): Flow<TelleTixState> {
        // combine waits until all four flows have emitted once, then recomputes on any emission.
        // The conversation input is filtered by result class, so a new Success with changed data
        // does not trigger a recompute; only a move such as Loading to Success does.
        val stateFlow = combine(
            remoteConfigFlow,
            // Only emit when the type of the conversation result changes
            conversationFlow.distinctUntilChangedBy { it::class.java },
            dorveNoSubmissionStatusFlow,
            pagingStateFlow
        ) { remoteConfig, conversation, submissionState, pagingState ->
            logger.log(
                Level.INFO,
                "${remoteConfig::class.java.simpleName}<${RemoteConfiguration::class.java.simpleName}>" +
                        ((remoteConfig as? Result.Error)?.let { ": ${it.exception.message}" } ?: "")
            )
            logger.log(
                Level.INFO,
                "${conversation::class.java.simpleName}<${Conversation::class.java.simpleName}>" +
                        ((conversation as? Result.Error)?.let { ": ${it.exception.message}" } ?: "")
            )

            // Order matters. A loading config or conversation wins over everything. A missing or
            // failed config goes to TelleTix before the conversation is checked. An existing
            // conversation skips pre-chat whatever the submission state.
            var state = when {
                remoteConfig is Result.Loading -> {
                    logger.log(Level.INFO, "Remote Configuration loading")
                    TelleTixState.Loading
                }
                // If we are in a pending state, we should display a loading screen and suspend rendering
                conversation is Result.Loading -> {
                    logger.log(Level.INFO, "Display loading screen while we attempt to fetch the conversation")
                    TelleTixState.Loading
                }
                // Remote Configuration not loaded, we will open the TelleTix
                remoteConfig is Result.Empty || remoteConfig is Result.Error -> {
                    logger.log(Level.INFO, "Remote Configuration missing or failed")
                    TelleTixState.TelleTix
                }
                // Conversation exists, we will open the TelleTix
                conversation is Result.Success -> {
                    logger.log(Level.INFO, "Conversation exists. Proceed to the chat feed")
                    TelleTixState.TelleTix
                }
                // A conversation does not exist and the remote configuration was successfully fetched.
                // Display pre-chat screen if enabled, otherwise open the chat.
                submissionState == SubmissionState.Unsubmitted &&
                        remoteConfig is Result.Success &&
                        (remoteConfig.data.isTermsAndConditionsEnabled() ||
                                remoteConfig.data.isVisibleDorveNoFormEnabled()) -> {
                    // Checked before the hidden-only branch, so hidden-only applies only when
                    // neither terms nor a visible form is enabled.
                    logger.log(Level.INFO, "Conversation missing and remote configuration should load pre-chat.")
                    TelleTixState.DorveNo
                }
                // Only the hidden Pre-Chat form is enabled. Treat it as submitted.
                submissionState == SubmissionState.Unsubmitted &&
                        remoteConfig is Result.Success &&
                        remoteConfig.data.isOnlyHiddenDorveNoEnabled() -> {
                    logger.log(Level.INFO, "Only Hidden pre-chat is enabled.")
                    // Hidden-only pre-chat has no screen to show, so it moves straight on as if
                    // submitted.
                    TelleTixState.DorveNoSubmitted
                }
                // Pre-Chat was submitted with a valid remote configuration. Proceed to chat feed screen.
                submissionState == SubmissionState.Submitted &&
                        remoteConfig is Result.Success -> {
                    logger.log(Level.INFO, "Pre-Chat was submitted and no existing conversation found.")
                    TelleTixState.DorveNoSubmitted
                }
                // Otherwise, open chat feed
                else -> {
                    logger.log(Level.INFO, "Otherwise, open chat feed")
                    TelleTixState.TelleTix
                }
            }

            logger.log(Level.INFO, "Post computeState $state")

            // Show loading while the paging state refreshes with nothing loaded yet; a refresh of
            // a feed that already shows entries (each new or updated entry invalidates the paging
            // source) keeps the feed on screen.
            if (state == TelleTixState.TelleTix && pagingState.refreshState == LoadState.Loading &&
                pagingState.itemSnapshotList.isNullOrEmpty()
            ) {
                state = TelleTixState.Loading
            } else if (state == TelleTixState.TelleTix && pagingState.hasFailedLocalEntry()) {
                // A failed local entry reroutes the feed to mid-session pre-chat, required or
                // already submitted depending on the submission state.
                state = when (submissionState) {
                    SubmissionState.Unsubmitted -> {
                        logger.log(Level.INFO, "Mid-session pre-chat required")
                        TelleTixState.MidSessionDorveNoRequired
                    }
                    SubmissionState.Submitted -> {
                        logger.log(Level.INFO, "Mid-session pre-chat submitted")
                        TelleTixState.MidSessionDorveNoSubmitted
                    }
                }
            }

            state
        }.distinctUntilChanged()
        // The flow is cold, so each collector re-runs combine and launches its own actions. Each
        // action runs in a fresh scope on ioDispatcher; the state is passed on without waiting,
        // and actions for successive states may overlap.
        return stateFlow.map { state ->
            // Launch the stateAction in its own coroutine
            CoroutineScope(ioDispatcher).launch {
                logger.log(Level.INFO, "Launch state action: $state")
                stateAction(state)
            }
            // Pass the state through
            state
        }
    }
}

/*
 * Turns the conversation and core clients' flows into StateFlows that the chat screen reads. The
 * feed pushes its paging snapshots in through setPagingItems, and the typing indicator, attachment
 * list, entry lookup and loading state are all derived from that snapshot. Send, retry and reply
 * actions run on the throttled client in viewModelScope. Their results move latestEntry forward
 * only when an entry is strictly newer than the current one. A state manager combines remote
 * configuration, conversation, submission status and feed into loadingState, and calls
 * executeLoadingAction for each state. That call can navigate, start the conversation, retry a
 * failed entry, refetch the configuration or reset the submission status.
 */
package app.telletix

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.extensions.*
import app.chat.options.OptionsSharedState
import app.telletix.TelleTixStateManager.TelleTixState
import app.telletix.composables.NotificationBadgeState
import app.conversation.attachment.FileAssetProvider
import chat.feed.TelleTixPagingState
import chat.feed.ChatItem
import chat.feed.ChatItem.ConversationEntryWrapper
import chat.feed.ChatItem.ConversationEntryWrapper.InboundMessageEntry
import chat.feed.ChatItem.ConversationEntryWrapper.PlainEntry
import chat.feed.NetworkIndicatorManager.IndicatorState
import core.ConversationClient
import core.CoreClient
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination.DorveNo.DorveNoMode
import formmessage.FormEntryProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import messaging.inapp.SMIGlobalState
import dorveno.DorveNoService
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Every collaborator except globalState defaults to a value taken from globalState. The interface
 * overrides below return the same private flows as the public properties, so interface callers and
 * the screen observe one shared state.
 */
internal class TelleTixViewModel(
    globalState: SMIGlobalState,
    private val coreClient: CoreClient = globalState.coreClient,
    private val conversationClient: ConversationClient = globalState.conversationClient,
    private val onNavigate: (TelleTixDestination) -> Unit = globalState::navigateTo,
    telleTixStateManager: TelleTixStateManager = TelleTixStateManager(),
) : ViewModel(),
    DorveNoService,
    FormEntryProvider,
    FileAssetProvider,
    OptionsSharedState {
    private val logger = Logger.getLogger(TAG)
    val startTime: Long = conversationClient.openedTimestamp()

    // Flows exposed by TelleTixVM --- public
    val fetchRemoteConfiguration: StateFlow<Result<RemoteConfiguration>>
        get() = remoteConfigurationState

    val feedState: StateFlow<TelleTixPagingState>
        get() = pagingItems

    override val fileAssets: Flow<List<FileAsset>>
        get() = attachments

    /**
     * Whether the conversation opened within business hours (the feed's business-hours banner).
     */
    val isTypingVisible: StateFlow<Boolean>
        get() = withinBusinessHours

    val bannerState: StateFlow<IndicatorState>
        get() = notificationState

    /**
     * Starts as Result.Loading. updateRemoteConfiguration later writes a fresh fetch result
     * straight into it.
     */
    private val remoteConfigurationMutable = coreClient.remoteConfiguration().mutableStateIn(viewModelScope, Result.Loading)
    /**
     * Both the fetchRemoteConfiguration property and fetchRemoteConfiguration() return this
     * read-only view, so a refetch reaches every reader.
     */
    private val remoteConfigurationState = remoteConfigurationMutable.stateIn(viewModelScope, SharingStarted.Lazily, Result.Loading)
    /**
     * Written by onMidSessionStart, updateSubmissionState and the TelleTix branch of
     * executeLoadingAction. The state manager reads it through submissionStatus to choose the
     * loading state.
     */
    private val submissionStatusMutable = MutableStateFlow(DorveNoService.SubmissionState.Unsubmitted)

    val submissionStatus: StateFlow<DorveNoService.SubmissionState> = submissionStatusMutable.asStateFlow()

    /**
     * This single Lazily shared flow is also passed to entryPagingFlow, hasUnreadInboundEntry and
     * the state manager, so all of them see the same conversation result.
     */
    val conversationState: StateFlow<Result<Conversation>> =
        conversationClient.conversation().stateIn(viewModelScope, SharingStarted.Lazily, Result.Loading)
    /**
     * Only setPagingItems writes this. Until the feed hands in a snapshot, readers see a default
     * TelleTixPagingState.
     */
    private val pagingItemsMutable = MutableStateFlow(TelleTixPagingState())
    private val pagingItems = pagingItemsMutable.asStateFlow()
    /**
     * The banner reads None until the network indicator's first emission.
     */
    private val notificationState = coreClient.networkIndicator(viewModelScope).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = IndicatorState.None,
    )
    /**
     * Counts as within business hours until the check emits. The check uses the conversation's
     * opened time, captured once at construction.
     */
    private val withinBusinessHours = coreClient.isWithinBusinessHours(startTime).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = true,
    )

    // Drops the typing participants once the latest remote message is newer than the typing event.
    // The feed is newest first, so the latest entry is the first wrapper of the snapshot.
    val typingIndicator: StateFlow<ChatItem.ConversationEntryWrapper.ParticipantsEntry?> =
        conversationClient.throttledEvents(viewModelScope).combine(feedState) { participantsEntry, pagingState ->
            pagingState.itemSnapshotList?.firstOrNull { it is ConversationEntryWrapper }
                ?.takeIf { it is InboundMessageEntry && !it.senderLocal && it.timestamp > participantsEntry.timestamp }
                ?.let { participantsEntry.withoutParticipants() }
                ?: participantsEntry
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Unlike the other public flows, this is not converted with stateIn and is handed out as the
     * client returns it.
     */
    val entryPagingFlow = conversationClient.conversationEntriesPagingData(conversationState)

    /**
     * A null typing entry, before any typing event, counts as not visible because null == true is
     * false. combine emits only once both sources have emitted, so the badge stays None until
     * then.
     */
    val notificationBadgeState: StateFlow<NotificationBadgeState> =
        combine(
            typingIndicator.map { it?.hasParticipants == true },
            conversationClient.hasUnreadInboundEntry(conversationState),
        ) { isParticipantVisible: Boolean, hasUnreadInboundEntries: Boolean ->
            when {
                // Typing takes precedence. With participants shown and unread entries present, the
                // badge is Typing, not Message.
                isParticipantVisible -> NotificationBadgeState.Typing
                hasUnreadInboundEntries -> NotificationBadgeState.Message
                else -> NotificationBadgeState.None
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, NotificationBadgeState.None)

    /**
     * Keeps only inbound message entries with attachment content, orders them newest first, and
     * flattens their lists. For example, an entry at t=5 with [a, b] and one at t=9 with [c] give
     * [c, a, b]. A null snapshot gives an empty list.
     */
    private val attachments: Flow<List<FileAsset>> =
        feedState.map { pagingState ->
            pagingState.itemSnapshotList?.items
                ?.filterIsInstance<ChatItem.ConversationEntryWrapper.InboundMessageEntry>()
                ?.sortedByDescending { it.timestamp }
                ?.mapNotNull { entry ->
                    (entry.messageContent() as? StaticContentFormat.AttachmentsFormat)?.attachments
                }?.flatten() ?: emptyList()
        }

    /**
     * The state manager gets executeLoadingAction as its stateAction, so the side effects of each
     * state run from inside this flow.
     */
    val loadingState: StateFlow<TelleTixState> =
        telleTixStateManager.telleTixStateFlow(
            remoteConfigFlow = fetchRemoteConfiguration,
            conversationFlow = conversationState,
            dorveNoSubmissionStatusFlow = submissionStatus,
            pagingStateFlow = feedState,
            stateAction = ::executeLoadingAction,
        ).stateIn(viewModelScope, SharingStarted.Lazily, TelleTixState.Loading)

    /**
     * Written only by updateLatestEntry. It stays null until a send, retry or reply returns a
     * successful entry.
     */
    private val latestEntryMutable: MutableStateFlow<ChatItem?> = MutableStateFlow(null)

    /** The ids of the entries marked read, or being marked, by [readEntry]. */
    private val readRequests: MutableSet<String> = Collections.synchronizedSet(HashSet())
    val latestEntry: StateFlow<ChatItem?> = latestEntryMutable.asStateFlow()

    // region CALLBACK functions
    fun onMidSessionStart() {
        val configuration = fetchRemoteConfiguration.value.data
        val isOnlyHiddenDorveno = configuration?.isOnlyHiddenDorveNoEnabled()
        logger.log(Level.INFO, "onMidSessionStart - isOnlyHiddenDorveNoEnabled: $isOnlyHiddenDorveno")
        // Only an explicit false navigates to the session-start screen. Both true and null (no
        // configuration data yet) fall through and mark the submission Submitted without showing
        // anything.
        if (isOnlyHiddenDorveno == false) {
            onNavigate(TelleTixDestination.DorveNo(DorveNoMode.SessionStart))
        } else {
            updateSubmissionState(DorveNoService.SubmissionState.Submitted)
        }
    }

    // Only mark Inbound as Read
    fun readEntry(entry: ConversationEntryWrapper) {
        // An entry is marked read only if it is an inbound or plain entry, not already Read, not
        // sent locally, and carries a message payload. The feed calls this on each recomposition
        // while scrolling is idle, so an entry already being marked is not marked again; a failed
        // mark may be tried again.
        if (entry is InboundMessageEntry || entry is PlainEntry) {
            // The add is the last operand, so it records only ids that passed the other checks. On
            // a synchronized set it tests and inserts in one step, so two calls with the same id
            // cannot both launch a mark.
            if (entry.status != ConversationEntryStatus.Read &&
                !entry.sender.isLocal &&
                entry.payload is EntryPayload.MessagePayload &&
                readRequests.add(entry.entryId)
            ) {
                viewModelScope.launch {
                    // Only a non-success result frees the id. After a success the id stays in the
                    // set for the ViewModel's lifetime.
                    if (conversationClient.markEntryRead(entry) !is Result.Success) {
                        readRequests.remove(entry.entryId)
                    }
                }
            }
        }
        // This line is logged for every call, including entries that were skipped.
        logger.log(Level.INFO, "Read Entry: ${entry.entryId} - ${entry.entryType}")
    }

    /**
     * Returns the launched Job. The log in also runs as soon as the coroutine is launched, before
     * any retry finishes.
     */
    fun retryEntry(
        entry: ChatItem,
        includeRemoteConfiguration: Boolean,
    ) = viewModelScope.launch {
        // Only inbound message entries are retried; any other ChatItem completes the Job with no
        // effect.
        if (entry is InboundMessageEntry) {
            val entryResult =
                if (includeRemoteConfiguration) {
                    // If the configuration is not yet a Success, entryResult is null and nothing
                    // is retried.
                    fetchRemoteConfiguration.value.let { it -> it as? Result.Success<RemoteConfiguration> }
                        ?.data?.let { remoteConfig ->
                            conversationClient.throttled().retryEntry(entry, remoteConfig)
                        }
                } else {
                    conversationClient.throttled().retryEntry(entry)
                }
            // A null result leaves latestEntry unchanged.
            if (entryResult != null) {
                updateLatestEntry(entryResult)
            }
        }
    }.also {
        logger.log(Level.INFO, "Retry Entry: $entry")
    }

    fun sendAttachments(
        context: Context,
        attachmentList: List<Uri>,
    ): Job =
        viewModelScope.launch {
            // The feed's send hands in its attachments with every text, most often none.
            if (attachmentList.isNotEmpty()) {
                // The response may hold several per-attachment results. handleEntryList advances
                // latestEntry with only the newest successful one.
                val response = conversationClient.throttled().sendAttachments(context, attachmentList)
                handleEntryList(response.data)
            }
        }.also {
            logger.log(Level.INFO, "Send Attachments: $attachmentList")
        }

    fun sendMessage(message: String): Job =
        viewModelScope.launch {
            // Empty or whitespace-only text sends nothing, but it is still logged below.
            if (message.isNotBlank()) {
                conversationClient.throttled().sendMessage(message).also { updateLatestEntry(it) }
            }
        }.also {
            logger.log(Level.INFO, "Send Message: $message")
        }

    fun sendTypingEvent(): Job =
        viewModelScope.launch {
            // Unlike the other sends, this goes to the conversation client directly, not through
            // throttled().
            conversationClient.sendTypingEvent()
        }

    fun startStream() {
        // The stream runs in viewModelScope, so it also ends when the ViewModel is cleared, even
        // if stopStream is never called.
        coreClient.start(viewModelScope)
        logger.log(Level.INFO, "Start Stream")
    }

    fun stopStream() {
        coreClient.stop()
        logger.log(Level.INFO, "Stop Stream")
    }

    // endregion

    fun setPagingItems(pagingItems: TelleTixPagingState) {
        // Every feed-derived flow reads this value: feedState, typingIndicator, attachments,
        // loadingState and findEntry. The feed hands in a new snapshot on each recomposition; one
        // with the same load states and items is not a change.
        val current = pagingItemsMutable.value
        // Only the refresh state, the prepend state and the item list are compared. A new snapshot
        // that differs in anything else is not stored. The item lists are compared element by
        // element with equals.
        if (current.refreshState == pagingItems.refreshState &&
            current.prependState == pagingItems.prependState &&
            current.itemSnapshotList?.items == pagingItems.itemSnapshotList?.items
        ) return
        pagingItemsMutable.value = pagingItems
    }

    // region DorveNoService INTERFACE functions
    override fun conversation(): StateFlow<Result<Conversation>> = conversationState

    /**
     * Returns the same flow as the fetchRemoteConfiguration property.
     */
    override fun fetchRemoteConfiguration(): StateFlow<Result<RemoteConfiguration>> = remoteConfigurationState

    override fun updateSubmissionState(status: DorveNoService.SubmissionState) {
        // A MutableStateFlow ignores a write equal to its current value, so setting the same
        // status twice emits once.
        submissionStatusMutable.value = status
    }

    // endregion

    //  region FormEntryProvider INTERFACE functions
    override fun buildEntryState(entry: ChatItem): Job =
        viewModelScope.launch {
            ((entry as? InboundMessageEntry)?.message() as? Message.FormMessage)?.let { form ->
                conversationClient.throttled().sendForm(form)
            }
        }

    /**
     * Looks only in the last snapshot stored by setPagingItems, so it cannot find entries the feed
     * has not handed in.
     */
    override fun findEntry(entryId: String): ConversationEntryWrapper? = feedState.value.findEntryById(entryId)

    // endregion

    //  region OptionsSharedState INTERFACE functions
    override fun feedState(): StateFlow<TelleTixPagingState> = pagingItems

    /**
     * Unlike the other send methods, this does not return its Job.
     */
    override fun sendReply(optionItem: OptionItem) {
        viewModelScope.launch {
            conversationClient.throttled().sendReply(optionItem).also { result ->
                updateLatestEntry(result)
            }
        }
    }
    // endregion

    //  region WorkHorse functions
    private fun updateRemoteConfiguration() =
        viewModelScope.launch {
            // Runs for the MidSessionDorveNoRequired state and is not awaited by
            // executeLoadingAction.
            remoteConfigurationMutable.value = coreClient.fetchRemoteConfiguration()
        }

    /**
     * Does nothing for a null result or null data. If there is no current entry or it has no
     * timestamp, isLatest is null and the entry is taken. With a current timestamp of 100, a new
     * entry at 120 replaces it, but one at 100 or 90 does not, because the comparison is strict.
     */
    private fun updateLatestEntry(result: Result<ConversationEntry>?) =
        result?.data?.let { entry ->
            val isLatest = latestEntryMutable.value?.timestamp?.let { entry.timestamp > it }
            if (isLatest == null || isLatest == true) {
                latestEntryMutable.value = entry.toTelleTixEntry()
            }
        }

    /**
     * Failed results are dropped before the newest is chosen. For example, successes at t=10 and
     * t=20 plus an error at t=30 pass only the t=20 entry on, which updateLatestEntry still checks
     * against the current entry.
     */
    private fun handleEntryList(entryList: List<Result<ConversationEntry>>?) =
        entryList?.filterIsInstance<Result.Success<ConversationEntry>>()
            ?.maxByOrNull { it.data.timestamp }?.let { result ->
                updateLatestEntry(result)
            }

    /**
     * Called by the state manager for each loading state it produces. States not listed below do
     * nothing apart from the two log lines.
     */
    suspend fun executeLoadingAction(state: TelleTixState) {
        logger.log(Level.INFO, "ExecuteLoadingAction for state: ${state.name}")
        when (state) {
            // This is the conversation-start mode, as distinct from the session-start mode used by
            // onMidSessionStart.
            TelleTixState.DorveNo -> onNavigate(TelleTixDestination.DorveNo(DorveNoMode.ConversationStart))
            // Without a Success configuration, nothing starts. The hidden DorveNo is included only
            // when the configuration enables it and the feed holds no failed local entry.
            TelleTixState.DorveNoSubmitted -> {
                (fetchRemoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.let {
                    val remoteConfiguration = it.data
                    val hiddenDorveNoEnabled =
                        remoteConfiguration.isHiddenDorveNoEnabled() && !feedState.value.hasFailedLocalEntry()

                    conversationClient.startConversation(
                        config = remoteConfiguration,
                        includeHiddenDorveNo = hiddenDorveNoEnabled,
                    )
                }
            }
            TelleTixState.MidSessionDorveNoSubmitted -> {
                (fetchRemoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.let {
                    val remoteConfiguration = it.data
                    // If the feed has no failed local entry, nothing is retried or logged.
                    val failedEntry = feedState.value.findFailedLocalEntry()
                    failedEntry?.let {
                        val triggerResult = conversationClient.retryFailedEntry(failedEntry, remoteConfiguration)
                        // Only an error adds its exception message. The log then reads like
                        // "Error<ConversationEntry>: message", and a success logs the class name
                        // alone.
                        val errorString = (triggerResult as? Result.Error<*>)?.let { ": ${it.exception.message}" } ?: ""
                        val logString =
                            "${triggerResult::class.java.simpleName}" +
                                "<${ConversationEntry::class.java.simpleName}>$errorString"
                        logger.log(Level.INFO, logString)
                    }
                }
            }
            // Writes a fresh configuration into remoteConfigurationMutable, which the state
            // manager reads through fetchRemoteConfiguration.
            TelleTixState.MidSessionDorveNoRequired -> updateRemoteConfiguration()
            // Resetting to Unsubmitted lets a later Submitted write register as a change in
            // submissionStatus.
            TelleTixState.TelleTix -> updateSubmissionState(DorveNoService.SubmissionState.Unsubmitted)
            else -> { /* no-op */ }
        }
        // For the launched refetch, this line can be logged before the fetch finishes.
        logger.log(Level.INFO, "ExecuteLoadingAction complete for state: ${state.name}")
    }
    // endregion

    companion object {
        /**
         * The logger is named with the fully qualified class name.
         */
        private val TAG: String = TelleTixViewModel::class.java.name
    }
}

/*
 * Builds the chat screen in Compose from a view model and a shared global state. TelleTixRoute
 * turns the view model's flows into lifecycle-aware state and folds the single loading state into
 * three flags. It then hands these values, plus callbacks that forward to the view model, to the
 * stateless TelleTixScreen. TelleTixScreen shows either the feed with its input section or a
 * progress spinner, and swaps between them with one-sided fades. EventStreamEffect starts the view
 * model's stream when the lifecycle reaches start and stops it on stop, and it unregisters its
 * observer when it leaves the composition.
 */
package app.telletix

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.LazyPagingItems
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import app.telletix.composables.TelleTix
import app.telletix.composables.NotificationBadgeState
import chat.feed.ChatItem
import chat.feed.NetworkIndicatorManager
import app.telletix.composables.ChatFeedInputSection
import messaging.EntryState
import messaging.StringResources
import app.chat.extensions.collectChatFeedPagingItems
import cardmenu.ScreenScaffold
import messaging.inapp.SMIGlobalState
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Used only by EventStreamEffect, which logs every lifecycle event it receives at INFO level.
 */
private val logger = Logger.getLogger("TelleTixScreen")

/**
 * Stateful entry point. Its defaults take exit and navigation from globalState, and entryId from
 * the back stack entry's "entryId" argument, which is null when the argument or the whole bundle
 * is absent.
 */
@Composable
internal fun TelleTixRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: TelleTixViewModel,
    entryRenderModeProvider: (ConversationEntry) -> EntryState,
    onExit: () -> Unit = globalState.onExit,
    onNavigate: (TelleTixDestination) -> Unit = globalState::navigateTo,
    entryId: String? = backStackEntry.arguments?.getString("entryId"),
    openUrl: (String) -> Unit,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // While this is composed, the system back press goes to onExit instead of the default
    // navigation pop.
    BackHandler { onExit() }

    val context = LocalContext.current
    // The view model's setPagingItems is passed to the collecting extension as a callback,
    // alongside the paging flow itself.
    val pagingItems = sharedViewModel.entryPagingFlow.collectChatFeedPagingItems(sharedViewModel::setPagingItems)
    val typingEntry by sharedViewModel.typingIndicator.collectAsStateWithLifecycle()
    val notificationBadgeState by sharedViewModel.notificationBadgeState.collectAsStateWithLifecycle()
    val bannerState by sharedViewModel.bannerState.collectAsStateWithLifecycle()
    // The value of isTypingVisible is what gets passed on as the business-hours flag.
    val isWithinBusinessHours by sharedViewModel.isTypingVisible.collectAsStateWithLifecycle()
    val latestEntryState by sharedViewModel.latestEntry.collectAsStateWithLifecycle()
    val loadingState by sharedViewModel.loadingState.collectAsStateWithLifecycle()
    val startTime = sharedViewModel.startTime

    // Links the stream to the screen's visibility: ON_START calls startStream and ON_STOP calls
    // stopStream.
    EventStreamEffect(lifecycleOwner, sharedViewModel::startStream, sharedViewModel::stopStream)

    // DorveNo counts as loading, so the feed and input stay hidden until it ends.
    val showLoadingSpinner =
        loadingState == TelleTixStateManager.TelleTixState.Loading || loadingState == TelleTixStateManager.TelleTixState.DorveNo
    // Each of the three flags compares loadingState with a different value, so at most one is
    // true. For example, MidSessionDorveNoRequired gives spinner false, form visible true and
    // submitted false.
    val isMidSessionDorveNoVisible =
        loadingState == TelleTixStateManager.TelleTixState.MidSessionDorveNoRequired
    val isMidSessionDorveNoSubmitted =
        loadingState == TelleTixStateManager.TelleTixState.MidSessionDorveNoSubmitted

    // On each send, onSend sends the text first and then the attachments, with the captured
    // Context passed to the attachment call. Retry always passes false as the second argument.
    TelleTixScreen(
        showLoadingSpinner = showLoadingSpinner,
        startTime = startTime,
        isMidSessionDorveNoFormVisible = isMidSessionDorveNoVisible,
        isMidSessionDorveNoSubmitted = isMidSessionDorveNoSubmitted,
        pagingItems = pagingItems,
        typingEntry = typingEntry,
        notificationBadgeState = notificationBadgeState,
        networkIndicatorState = bannerState,
        isWithinBusinessHours = isWithinBusinessHours,
        entryId = entryId,
        latestEntry = latestEntryState,
        entryRenderModeProvider = entryRenderModeProvider,
        onSend = { text, attachments ->
            sharedViewModel.sendMessage(text)
            sharedViewModel.sendAttachments(context, attachments)
        },
        onRead = sharedViewModel::readEntry,
        onRetry = { sharedViewModel.retryEntry(it, false) },
        onExit = onExit,
        onNavigate = { onNavigate(it) },
        onMidSessionStart = sharedViewModel::onMidSessionStart,
        onSelection = sharedViewModel::sendReply,
        sendTypingEvent = { sharedViewModel.sendTypingEvent() },
        openUrl = { openUrl(it) },
    )
}

/**
 * @suppress
 *
 * Main chat screen that combines the top bar, body, and message input field.
 *
 */
@Composable
internal fun TelleTixScreen(
    showLoadingSpinner: Boolean,
    startTime: Long,
    isMidSessionDorveNoFormVisible: Boolean,
    isMidSessionDorveNoSubmitted: Boolean,
    pagingItems: LazyPagingItems<ChatItem>,
    typingEntry: ChatItem.ConversationEntryWrapper.ParticipantsEntry?,
    notificationBadgeState: NotificationBadgeState,
    networkIndicatorState: NetworkIndicatorManager.IndicatorState,
    isWithinBusinessHours: Boolean,
    entryId: String?,
    latestEntry: ChatItem?,
    entryRenderModeProvider: (ConversationEntry) -> EntryState,
    onSend: (String, List<Uri>) -> Unit,
    onRead: (ChatItem.ConversationEntryWrapper) -> Unit,
    onRetry: (ChatItem.ConversationEntryWrapper) -> Unit,
    onExit: () -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
    onMidSessionStart: () -> Unit,
    onSelection: (OptionItem) -> Unit,
    sendTypingEvent: () -> Unit,
    openUrl: (String) -> Unit,
) {
    // The top bar's options action appears only once loading has ended. It fades in, and it
    // disappears at once with no transition when loading starts again.
    ScreenScaffold(
        StringResources.TelleTixTitle,
        onExit,
        topBarContent = { _ ->
            AnimatedVisibility(
                visible = !showLoadingSpinner,
                enter = fadeIn(),
                exit = ExitTransition.None
            ) {
                showTopBarActions(onNavigate)
            }
        }
    ) { innerPadding, _ ->
        val focusManager = LocalFocusManager.current
        // The Box stacks the feed and the spinner in the same padded area, and their transitions
        // are mirrored. When loading ends, the feed fades in while the spinner fades out. When
        // loading starts, the feed disappears instantly and the spinner appears instantly.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            AnimatedVisibility(
                visible = !showLoadingSpinner,
                enter = fadeIn(),
                exit = ExitTransition.None
            ) {
                // The feed sits above the input section, so the input section stays below the
                // message list.
                Column(
                    // Tapping anywhere in the feed clears the current focus.
                    modifier = Modifier.pointerInput(Unit) {
                        // The pointerInput key is Unit, so this tap detector is not restarted when
                        // the screen recomposes.
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
                ) {
                    TelleTix(
                        startTime,
                        pagingItems,
                        typingEntry,
                        notificationBadgeState,
                        networkIndicatorState,
                        isWithinBusinessHours,
                        entryId,
                        latestEntry,
                        entryRenderModeProvider,
                        onRead,
                        onRetry,
                        onNavigate,
                        onSelection,
                        openUrl,
                    )
                    // The input section gets the mid-session flags so it can show the form state.
                    // Its typing callback is passed by name because it follows the positional
                    // arguments.
                    ChatFeedInputSection(
                        isMidSessionDorveNoFormVisible,
                        isMidSessionDorveNoSubmitted,
                        onSend,
                        onMidSessionStart,
                        sendTypingEvent = sendTypingEvent,
                    )
                }
            }
            AnimatedVisibility(
                visible = showLoadingSpinner,
                enter = EnterTransition.None,
                exit = fadeOut()
            ) {
                // With no alignment given, the spinner sits at the Box's default top-start
                // position.
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * A single icon button that navigates to the options destination when tapped.
 */
@Composable
private fun showTopBarActions(
    onNavigate: (TelleTixDestination) -> Unit
) {
    IconButton(
        onClick = { onNavigate(TelleTixDestination.OptionsDestination) },
        content = TelleTixScreenSingletons.iconContent,
    )
}

/**
 * Observes the lifecycle of [lifecycleOwner], executing the matching
 * callback when a [Lifecycle.Event] is published, and removes the
 * observer when the effect leaves the composition.
 *
 * @param onStart
 *   Executed upon [Lifecycle.Event.ON_START] be published.
 *
 * @param onStop
 *   Executed upon [Lifecycle.Event.ON_STOP] be published.
 *
 * @param onEvent
 *   Executed for every published event, after [onStart] or [onStop].
 *
 * @see [DisposableEffect]
 */
@Composable
@NonRestartableComposable
private fun EventStreamEffect(
    lifecycleOwner: LifecycleOwner,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onEvent: ((event: Lifecycle.Event) -> Unit)? = null
) {
    // The effect is keyed on lifecycleOwner. If the owner changes, onDispose removes the old
    // observer before a new one is registered on the new owner.
    DisposableEffect(lifecycleOwner) {
        // The observer captures onStart, onStop and onEvent from the composition that ran the
        // effect. Because only the owner is a key, lambdas passed later with the same owner are
        // not picked up.
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            logger.log(Level.INFO, "Lifecycle: $event")
            // Events other than start and stop trigger neither callback, though they are still
            // logged and still passed to onEvent.
            when (event) {
                Lifecycle.Event.ON_START -> onStart()
                Lifecycle.Event.ON_STOP -> onStop()
                else -> {}
            }
            // onEvent is null by default, and the only call in this file does not supply it, so
            // this is a no-op here.
            onEvent?.invoke(event)
        }
        // A newly added observer receives the events up to the owner's current state. So if the
        // owner is already started, ON_CREATE and ON_START arrive right away and startStream runs
        // immediately.
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            // Removing the observer stops the lifecycle from holding it and its captured callbacks
            // after the effect leaves the composition.
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }
}

/*
 * Drives TelleTixStateManager with four state flows that the test sets by hand: remote
 * configuration, stored conversation, pre-chat submission and feed paging. It reads the current
 * screen state with first(). The stateAction callback records each state the manager hands it, so
 * the tests check both the decided state and the actions launched. The cases cover waiting for
 * data, a new conversation with and without visible pre-chat fields, an existing conversation or a
 * failed configuration, the feed's refresh, and a failed entry from the local user.
 */
package app.telletix

import androidx.paging.ItemSnapshotList
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.paging.LoadState
import app.telletix.TelleTixStateManager.TelleTixState
import chat.feed.ChatItem
import chat.feed.TelleTixPagingState
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.DeploymentType
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.PreChatConfiguration
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.core.internal.data.domain.dorveNo.InternalDorveNoField
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import dorveno.DorveNoService.SubmissionState
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The start-screen decisions of [TelleTixStateManager] and the actions they launch. */
@RunWith(AndroidJUnit4::class)
class TelleTixStateManagerTest {

    /**
     * Every field is an optional Text field with order 0; only the name and the hidden flag vary.
     */
    private fun field(name: String, hidden: Boolean) = InternalDorveNoField(
        name = name, order = 0, labels = PreChatLabels(name), type = PreChatFieldType.Text,
        required = false, maxLength = 20, isHidden = hidden,
    )

    /**
     * Builds one pre-chat form from the three switches. The terms switch sets both the enabled
     * flag and the required flag of the terms.
     */
    private fun config(visibleFields: Boolean, hiddenFields: Boolean, terms: Boolean) = RemoteConfiguration(
        name = "Support",
        deploymentType = DeploymentType.Mobile,
        forms = listOf(
            PreChatConfiguration(
                formFields = if (visibleFields) listOf(field("Email", false)) else emptyList(),
                hiddenFormFields = if (hiddenFields) listOf(field("AppVersion", true)) else emptyList(),
            )
        ),
        choiceListConfiguration = null,
        termsAndConditions = TermsAndConditions(terms, terms, "terms"),
        timestamp = 0L,
    )

    /** A stored conversation; the state manager only looks at the result's class. */
    private val conversation = Proxy.newProxyInstance(
        Conversation::class.java.classLoader, arrayOf(Conversation::class.java)
    ) { _, _, _ -> null } as Conversation

    /**
     * Wraps, as an inbound message, an entry sent by the local participant that ended in Error
     * with ExpectationFailedError.
     */
    private fun failedLocalEntry(): ChatItem {
        val me = CoreParticipant(subject = "me", isLocal = true, displayName = "Me")
        val text = Message.StaticContentMessage(id = "m1", content = StaticContentFormat.TextFormat("Hi"))
        val payload = EntryPayload.MessagePayload("p1", text)
        return ChatItem.ConversationEntryWrapper.InboundMessageEntry(
            CoreConversationEntry(
                senderDisplayName = "Me", conversationId = UUID.randomUUID(), sender = me, payload = payload,
                entryType = payload.entryType, status = ConversationEntryStatus.Error,
                error = NetworkError.ExpectationFailedError,
            )
        )
    }

    /**
     * All flows start in a state where nothing is known yet: the configuration and the
     * conversation are Loading, the submission is Unsubmitted and the paging state is the default.
     */
    private val remoteConfig = MutableStateFlow<Result<RemoteConfiguration>>(Result.Loading)
    private val conversationResult = MutableStateFlow<Result<Conversation>>(Result.Loading)
    private val submission = MutableStateFlow(SubmissionState.Unsubmitted)
    private val paging = MutableStateFlow(TelleTixPagingState())
    private val actions = mutableListOf<TelleTixState>()

    /**
     * The manager receives Dispatchers.Unconfined, and the tests read actions right after state()
     * returns. JUnit builds a new instance for each test, so every test starts with fresh flows
     * and an empty action list.
     */
    private val states = TelleTixStateManager(Dispatchers.Unconfined).telleTixStateFlow(
        remoteConfigFlow = remoteConfig,
        conversationFlow = conversationResult,
        dorveNoSubmissionStatusFlow = submission,
        pagingStateFlow = paging,
        stateAction = { actions += it },
    )

    /**
     * Each call collects the flow anew and takes its first state. As the first test shows, each
     * such collection adds one entry to actions.
     */
    private fun state() = runBlocking { states.first() }

    @Test
    fun loadingUntilConfigurationAndConversationAreKnown() {
        assertEquals(TelleTixState.Loading, state())
        remoteConfig.value = Result.Success(config(visibleFields = true, hiddenFields = false, terms = true))
        assertEquals(TelleTixState.Loading, state())
        // Two state() calls produce two Loading actions, because the configuration alone is not
        // enough while the conversation is still Loading.
        assertEquals(listOf(TelleTixState.Loading, TelleTixState.Loading), actions)
    }

    @Test
    fun newConversationGoesThroughPreChat() {
        remoteConfig.value = Result.Success(config(visibleFields = true, hiddenFields = true, terms = true))
        conversationResult.value = Result.Empty
        // Result.Empty stands for no stored conversation, so the visible pre-chat fields lead to
        // the DorveNo state.
        assertEquals(TelleTixState.DorveNo, state())
        submission.value = SubmissionState.Submitted
        // Submitting moves the same inputs to DorveNoSubmitted, and the actions list holds only
        // these two states.
        assertEquals(TelleTixState.DorveNoSubmitted, state())
        assertEquals(listOf(TelleTixState.DorveNo, TelleTixState.DorveNoSubmitted), actions)
    }

    @Test
    fun onlyHiddenPreChatCountsAsSubmitted() {
        remoteConfig.value = Result.Success(config(visibleFields = false, hiddenFields = true, terms = false))
        conversationResult.value = Result.Empty
        // With no visible fields and the terms off there is nothing to show. The state is
        // therefore already DorveNoSubmitted while the submission is still Unsubmitted.
        assertEquals(TelleTixState.DorveNoSubmitted, state())
    }

    @Test
    fun existingConversationOrMissingConfigurationOpensTheFeed() {
        remoteConfig.value = Result.Success(config(visibleFields = true, hiddenFields = false, terms = true))
        conversationResult.value = Result.Success(conversation)
        assertEquals(TelleTixState.TelleTix, state())

        // A failed configuration also leads to the feed, even when no conversation is stored.
        remoteConfig.value = Result.Error(IllegalStateException("offline"))
        conversationResult.value = Result.Empty
        assertEquals(TelleTixState.TelleTix, state())

        // While the feed's first page loads, the feed counts as loading.
        paging.value = TelleTixPagingState(refreshState = LoadState.Loading)
        assertEquals(TelleTixState.Loading, state())
        // A refresh of a feed that already shows entries keeps the feed on screen.
        val shown = ChatItem.SyntheticEntry(ChatItem.SyntheticEntry.SyntheticEntryType.DateBreak, 0L)
        // This is the same Loading refresh, but with one item already shown, so the state stays
        // TelleTix.
        paging.value = TelleTixPagingState(refreshState = LoadState.Loading, itemSnapshotList = ItemSnapshotList(0, 0, listOf(shown)))
        assertEquals(TelleTixState.TelleTix, state())
    }

    @Test
    fun failedLocalEntryAsksForMidSessionPreChat() {
        remoteConfig.value = Result.Success(config(visibleFields = true, hiddenFields = false, terms = true))
        conversationResult.value = Result.Success(conversation)
        paging.value = TelleTixPagingState(itemSnapshotList = ItemSnapshotList(0, 0, listOf(failedLocalEntry())))
        // The conversation exists, yet the failed local entry in the feed snapshot requires
        // mid-session pre-chat.
        assertEquals(TelleTixState.MidSessionDorveNoRequired, state())
        submission.value = SubmissionState.Submitted
        // After submission the same snapshot gives MidSessionDorveNoSubmitted.
        assertEquals(TelleTixState.MidSessionDorveNoSubmitted, state())
    }
}

/*
 * Renders a date break, three text bubbles and the input section together in one Column under
 * ChatTheme, then drives them through Compose test finders. The textEntry helper builds
 * inbound-message wrappers whose sender, role and display name all switch on the local flag, so
 * one helper yields both the local "Guest" bubbles and the remote "Sam" bubble. The callbacks
 * handed to the containers write into local variables, which the assertions read after the clicks
 * that should reach them.
 */
package app.telletix.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import chat.feed.ChatItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import java.util.UUID
import messaging.EntryState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import theme.ChatTheme

/** The feed's entry containers and input section on their own, in the chat theme. */
@RunWith(AndroidJUnit4::class)
class FeedEntriesTest {
    /**
     * JUnit reads rules from fields or getters, so the annotation is placed on the Kotlin
     * property's getter.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Both the payload id and the message id are derived from the text, so "Hello" gives
     * "m-Hello", and two entries with the same text would share ids. Each call gets a fresh random
     * conversation id.
     */
    private fun textEntry(text: String, local: Boolean, status: ConversationEntryStatus) =
        ChatItem.ConversationEntryWrapper.InboundMessageEntry(
            CoreConversationEntry(
                senderDisplayName = if (local) "Guest" else "Sam",
                conversationId = UUID.randomUUID(),
                sender = CoreParticipant(
                    subject = if (local) "me" else "agent-1",
                    isLocal = local,
                    role = if (local) "EndUser" else "Agent",
                    displayName = if (local) "Guest" else "Sam",
                ),
                payload = EntryPayload.MessagePayload(
                    id = "m-$text",
                    abstractMessage = Message.StaticContentMessage(id = "m-$text", content = StaticContentFormat.TextFormat(text = text)),
                ),
                entryType = ConversationEntryType.Message,
                status = status,
            )
        )

    @Test
    fun bubblesFootersTheRetryCardTheInputAndTheBottomSheet() {
        // Counts calls to the error bubble's retry callback.
        var retried = 0
        // Holds the text the input section passes to its send callback; it stays null until Send
        // is clicked.
        var sent: String? = null
        compose.setContent {
            ChatTheme(null, null) {
                Column {
                    // The date break is stamped with the current time, and no assertion reads its
                    // text.
                    SyntheticEntryContainer(
                        ChatItem.SyntheticEntry(ChatItem.SyntheticEntry.SyntheticEntryType.DateBreak, System.currentTimeMillis())
                    ) {}
                    // The outbound bubble has Sent status, so its footer should show the status
                    // instead of a name.
                    ComposedEntryContainer(textEntry("Hello", true, ConversationEntryStatus.Sent), null, { EntryState.Existing }, {}, {}, {}, {})
                    ComposedEntryContainer(textEntry("Hi, Sam here", false, ConversationEntryStatus.Delivered), null, { EntryState.Existing }, {}, {}, {}, {})
                    // The retry counter is passed in the slot that the Retry click is expected to
                    // call.
                    ComposedEntryContainer(textEntry("Broken", true, ConversationEntryStatus.Error), null, { EntryState.Existing }, { retried++ }, {}, {}, {})
                    // Only the first argument of the send callback, the text, is recorded.
                    ChatFeedInputSection(false, false, { text, _ -> sent = text }, {}, {})
                }
            }
        }
        compose.onNodeWithText("Hello").assertExists()
        compose.onNodeWithText("Hi, Sam here").assertExists()
        // inbound footers name the sender, outbound ones show the status
        compose.onNodeWithText("Sam", useUnmergedTree = true).assertExists()
        // Searching the unmerged tree matches the footer's own text node rather than a parent that
        // merges it.
        compose.onNodeWithText("Sent", useUnmergedTree = true).assertExists()

        // a failed local send offers a retry, confirmed in a card first
        compose.onNodeWithText("The message could not be sent", substring = true).performClick()
        compose.onNodeWithText("Retry").performClick()
        // The count covers both clicks, so only one of the footer click and the Retry click
        // reached the callback.
        assertEquals(1, retried)

        // the attachment button opens the bottom sheet with its three sources
        compose.onNode(hasContentDescription("Add attachment")).performClick()
        compose.onNodeWithText("Photo library").assertExists()
        compose.onNodeWithText("Camera").assertExists()
        compose.onNodeWithText("Dismiss").performClick()
        // Dismiss is checked by the sheet's label leaving the tree, not just by the click.
        compose.onNodeWithText("Photo library").assertDoesNotExist()

        // The input field must be the only node with a set-text action, because onNode fails when
        // more than one node matches.
        compose.onNode(hasSetTextAction()).performTextInput("typed")
        compose.onNode(hasContentDescription("Send")).performClick()
        assertEquals("typed", sent)
    }
}

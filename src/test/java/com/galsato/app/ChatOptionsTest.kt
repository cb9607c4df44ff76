/*
 * Drives the conversation options sheet of a chat that ChatTestBase has already opened on its
 * feed, against a MessagingServer holding one fresh conversation. Each test first posts entries on
 * the server under conversationId. It then opens the sheet with openOptions and checks the screen,
 * and after that the server or the app's files. Search must jump back to an old message and
 * remember the query. A chatbot's client menu option must post a message carrying its option id.
 * The transcript must render to a PDF, offer a send intent and ask before back leaves it.
 */
package com.galsato.app

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The conversation options opened from the feed's top bar, against the stand-in messaging server:
 * message search and its recent queries, a participant's client menu, the transcript.
 */
@RunWith(AndroidJUnit4::class)
class ChatOptionsTest : ChatTestBase() {

    /**
     * Read on every access, so it names whichever conversation the server holds last; the !!
     * relies on setUp having waited for one to exist.
     */
    private val conversationId get() = server.latestConversation()!!.id

    /**
     * True only on the feed itself: a text input exists, the sheet's title text is gone and
     * nothing is loading. The title check matters because the search screen also has a text input.
     */
    private fun onFeed() = exists(hasSetTextAction()) && !exists(hasText("Conversation options")) &&
        !exists(isProgressIndicator())

    /**
     * The button's content description and the opened sheet's title share the same words, so the
     * wait uses hasText, which matches only the title.
     */
    private fun openOptions() {
        compose.onNode(hasContentDescription("Conversation options")).performClick()
        waitFor(hasText("Conversation options"))
    }

    /**
     * Opens the search screen from the sheet and types the query into the first node that accepts
     * text.
     */
    private fun search(query: String) {
        waitFor(hasText("Search messages")).performClick()
        waitFor(hasSetTextAction()).performTextInput(query)
    }

    @Test
    fun searchJumpsToTheMessageAndKeepsTheQuery() {
        // The invoice message is posted before the twelve fillers, so it is the oldest entry and
        // ends up out of view.
        server.postAgentText(conversationId, "Your invoice number is 4711")
        repeat(12) { server.postAgentText(conversationId, "Filler message $it") }
        // The user scrolls the feed to its newest entry, out of sight of the oldest.
        waitUntil {
            // runCatching lets the loop retry while the scrollable list is not yet in the tree or
            // not yet laid out.
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0) }
            exists(hasText("Filler message 11")) && !exists(hasText("Your invoice number is 4711"))
        }

        openOptions()
        // The query is upper case and the message lower case, so the match has to ignore case.
        search("INVOICE")
        waitFor(hasText("Your invoice number is 4711")).performClick()
        // Tapping the result has to close the sheet and bring the old message back into view on
        // the feed.
        waitUntil { onFeed() && exists(hasText("Your invoice number is 4711")) }

        openOptions()
        // Reopening search with no query typed lists the earlier query under recent searches; its
        // remove button empties the list.
        waitFor(hasText("Search messages")).performClick()
        waitFor(hasText("Recent searches"))
        waitFor(hasText("INVOICE"))
        compose.onNode(hasContentDescription("Remove")).performClick()
        waitFor(hasText("No recent searches"))
    }

    @Test
    fun aClientMenuOptionSendsItsReply() {
        // Adds a chatbot participant whose menu metadata offers a single client menu option,
        // menu-1, titled Talk to billing.
        server.postAgentEntry(
            conversationId,
            """{"entryType":"ParticipantChanged","entries":[{"operation":"Add","displayName":"Billing Bot",
                "participant":{"subject":"bot-1","isLocal":false,"role":"Chatbot"},
                "menuMetadata":{"optionItems":[{"optionItemType":"ParticipantClientMenuOptionItem","optionId":"menu-1","parentEntryId":"bot-1","title":"Talk to billing"}]}}]}""",
        )
        // The participant's name shows in the feed only as part of a longer text, hence the
        // substring match.
        waitUntil { exists(hasText("Billing Bot", substring = true)) }
        openOptions()
        waitFor(hasText("Talk to billing")).performClick()
        waitUntil { onFeed() }
        // The option counts as sent once the server holds a Message entry whose payload mentions
        // the option id.
        waitUntil { server.latestConversation()!!.entries.any { it.entryType == "Message" && it.payload.toString().contains("menu-1") } }
    }

    @Test
    fun theTranscriptOpensWithTheConversationsPagesAndAsksBeforeLeaving() {
        // 40 lines a page: the title, a blank line and 40 messages make two pages.
        repeat(40) { server.postAgentText(conversationId, "Transcript line $it") }
        openOptions()
        waitFor(hasText("View transcript")).performClick()
        waitFor(hasText("Transcript"))
        // Scrolling the page list to index 1 only succeeds if the 40 lines spilled onto a second
        // page.
        waitFor(hasScrollToIndexAction()).performScrollToIndex(1)
        // The PDF is read as ISO-8859-1 so every byte maps to one character and its text can be
        // searched as a string; the last line carries the agent's display name in front.
        val transcript = File(context.filesDir, "smi/Transcript.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(transcript.contains("Sam from support: Transcript line 39"))

        compose.onNode(hasContentDescription("Share transcript")).performClick()
        // Sharing starts a chooser; the intent it wraps in EXTRA_INTENT must be a send.
        val chooser = shadowOf(chat.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        (chat.get() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Back on the transcript asks first, and confirming with Leave returns to the options
        // sheet rather than to the feed.
        waitFor(hasText("Leave the transcript?"))
        compose.onNode(hasText("Leave")).performClick()
        waitFor(hasText("Conversation options"))
    }
}

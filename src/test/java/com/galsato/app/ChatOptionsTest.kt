package com.galsato.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import java.io.File
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.MessagingServer

/**
 * The conversation options opened from the feed's top bar, against the stand-in messaging server:
 * message search and its recent queries, a participant's client menu, the transcript.
 */
@RunWith(AndroidJUnit4::class)
class ChatOptionsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: MessagingServer
    private lateinit var chat: ActivityController<out Activity>
    private val conversationId get() = server.latestConversation()!!.id

    @Before
    fun setUp() {
        server = MessagingServer(File("stubs/server/remote-config-hidden-prechat.json")).start()
        Thread {
            CoreDatabase.getInstance(context).clearAllTables()
            AuthorizationDatabase.getInstance(context).clearAllTables()
        }.apply { start(); join() }
        val main = launchMain().get()
        val reply = main.call(
            "be.galsato.smart/messaging", "openChat",
            mapOf("serviceUrl" to server.url, "organizationId" to "00D000000000001", "developerName" to "Galsato_Support",
                "conversationId" to UUID.randomUUID().toString()),
        )
        assertEquals(null, reply.errorCode)
        val started = shadowOf(main).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        chat = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup()
        waitUntil { server.latestConversation() != null && onFeed() }
    }

    @After
    fun tearDown() {
        runCatching { chat.pause().stop().destroy() }
        server.stop()
        // As ChatFeedTest: run what the chat left on the main looper before Robolectric clears it.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    private fun onFeed() = exists(hasSetTextAction()) && !exists(hasText("Conversation options")) &&
        !exists(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))

    private fun exists(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        waitUntil { exists(matcher) }
        return compose.onAllNodes(matcher, useUnmergedTree = true)[0]
    }

    private fun waitUntil(condition: () -> Boolean) {
        try {
            compose.waitUntil(20_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                condition()
            }
        } catch (e: Throwable) {
            println("SCREEN: " + runCatching { compose.onRoot(useUnmergedTree = true).printToString() }.getOrNull())
            println("ENTRIES: " + server.latestConversation()?.entries)
            throw e
        }
    }

    private fun openOptions() {
        compose.onNode(hasContentDescription("Conversation options")).performClick()
        waitFor(hasText("Conversation options"))
    }

    private fun search(query: String) {
        waitFor(hasText("Search messages")).performClick()
        waitFor(hasSetTextAction()).performTextInput(query)
    }

    @Test
    fun searchJumpsToTheMessageAndKeepsTheQuery() {
        server.postAgentText(conversationId, "Your invoice number is 4711")
        repeat(12) { server.postAgentText(conversationId, "Filler message $it") }
        // The user scrolls the feed to its newest entry, out of sight of the oldest.
        waitUntil {
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0) }
            exists(hasText("Filler message 11")) && !exists(hasText("Your invoice number is 4711"))
        }

        openOptions()
        search("INVOICE")
        waitFor(hasText("Your invoice number is 4711")).performClick()
        waitUntil { onFeed() && exists(hasText("Your invoice number is 4711")) }

        openOptions()
        waitFor(hasText("Search messages")).performClick()
        waitFor(hasText("Recent searches"))
        waitFor(hasText("INVOICE"))
        compose.onNode(hasContentDescription("Remove")).performClick()
        waitFor(hasText("No recent searches"))
    }

    @Test
    fun aClientMenuOptionSendsItsReply() {
        server.postAgentEntry(
            conversationId,
            """{"entryType":"ParticipantChanged","entries":[{"operation":"Add","displayName":"Billing Bot",
                "participant":{"subject":"bot-1","isLocal":false,"role":"Chatbot"},
                "menuMetadata":{"optionItems":[{"optionItemType":"ParticipantClientMenuOptionItem","optionId":"menu-1","parentEntryId":"bot-1","title":"Talk to billing"}]}}]}""",
        )
        waitUntil { exists(hasText("Billing Bot", substring = true)) }
        openOptions()
        waitFor(hasText("Talk to billing")).performClick()
        waitUntil { onFeed() }
        waitUntil { server.latestConversation()!!.entries.any { it.entryType == "Message" && it.payload.toString().contains("menu-1") } }
    }

    @Test
    fun theTranscriptOpensWithTheConversationsPagesAndAsksBeforeLeaving() {
        // 40 lines a page: the title, a blank line and 40 messages make two pages.
        repeat(40) { server.postAgentText(conversationId, "Transcript line $it") }
        openOptions()
        waitFor(hasText("View transcript")).performClick()
        waitFor(hasText("Transcript"))
        waitFor(hasScrollToIndexAction()).performScrollToIndex(1)
        val transcript = File(context.filesDir, "smi/Transcript.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(transcript.contains("Sam from support: Transcript line 39"))

        compose.onNode(hasContentDescription("Share transcript")).performClick()
        val chooser = shadowOf(chat.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        (chat.get() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        waitFor(hasText("Leave the transcript?"))
        compose.onNode(hasText("Leave")).performClick()
        waitFor(hasText("Conversation options"))
    }
}

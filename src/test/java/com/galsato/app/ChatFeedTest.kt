package com.galsato.app

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onRoot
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
 * The chat feed, opened from Dart through the messaging channel, against the stand-in messaging
 * server: sending a text, an agent's text, a failed send and its retry, leaving the chat, and an
 * agent's form message filled in section by section.
 */
@RunWith(AndroidJUnit4::class)
class ChatFeedTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: MessagingServer
    private lateinit var main: MainActivity
    private lateinit var chat: ActivityController<out Activity>

    @Before
    fun setUp() {
        // The deployment asks only for hidden pre-chat values, so the chat starts the conversation
        // itself and opens the feed.
        server = MessagingServer(File("stubs/server/remote-config-hidden-prechat.json")).start()
        // The databases are process-wide: start without a stored token, registration or entries.
        Thread {
            CoreDatabase.getInstance(context).clearAllTables()
            AuthorizationDatabase.getInstance(context).clearAllTables()
        }.apply { start(); join() }

        main = launchMain().get()
        val reply = main.call(
            "be.galsato.smart/messaging", "openChat",
            mapOf(
                "serviceUrl" to server.url,
                "organizationId" to "00D000000000001",
                "developerName" to "Galsato_Support",
                "conversationId" to UUID.randomUUID().toString(),
            ),
        )
        assertEquals(null, reply.errorCode)
        val started = shadowOf(main).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        chat = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup()
        // The feed shows once the app has started the conversation and its first page is loaded.
        waitUntil {
            server.latestConversation() != null &&
                compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(isProgressIndicator()).fetchSemanticsNodes().isEmpty()
        }
    }

    private fun isProgressIndicator() = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    @After
    fun tearDown() {
        runCatching { chat.pause().stop().destroy() }
        server.stop()
        // Runs what the chat left queued on the main looper before Robolectric clears it: a
        // dropped AndroidUiDispatcher callback would leave that process-wide dispatcher, on which
        // paging-compose presents pages, waiting for it in every later test.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /** Runs the app (its looper and clock, and the compose clock) until a node matches [matcher]. */
    private fun waitFor(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        waitUntil { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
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
            println("REQUESTS: " + server.requests.takeLast(15))
            throw e
        }
    }

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasContentDescription("Send")).performClick()
    }

    @Test
    fun sendATextAndSeeItSent() {
        send("Hello there")
        waitFor(hasText("Hello there"))
        waitFor(hasText("Sent"))
        assertTrue(server.latestConversation()!!.entries.any { it.payload.toString().contains("Hello there") })
    }

    @Test
    fun anAgentsTextAppearsAndBackLeavesTheChat() {
        server.postAgentText(server.latestConversation()!!.id, "Hi, Sam here")
        waitFor(hasText("Hi, Sam here"))

        (chat.get() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("back finishes the chat", chat.get().isFinishing)
    }

    @Test
    fun aFailedSendShowsItsErrorAndRetries() {
        compose.onNode(hasSetTextAction()).performTextInput("Are you there?")
        // Every request with a bearer token fails until the server is told otherwise.
        server.failNextWith401(1_000)
        compose.onNode(hasContentDescription("Send")).performClick()
        waitFor(hasText("The message could not be sent"))
        server.failNextWith401(0)
        // The footer of the failed message asks first, then retries.
        waitFor(hasText("The message could not be sent")).performClick()
        waitFor(hasText("Retry")).performClick()
        waitUntil { compose.onAllNodes(hasText("The message could not be sent"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        waitUntil { server.latestConversation()!!.entries.any { it.payload.toString().contains("Are you there?") } }
    }

    /** The agent posts a two-section form (a required text, then a choice that submits) and the chat opens it from its card. */
    private fun openAgentsForm(): String {
        val label = { title: String -> """{"titleItemType":"DefaultTitleItem","title":"$title"}""" }
        val option = { id: String -> """{"optionId":"$id","parentEntryId":"form","titleItem":${label(id)}}""" }
        val form = server.postAgentEntry(
            server.latestConversation()!!.id,
            """{"messageType":"FormMessage","form":{"formatType":"Inputs","formTitle":{"title":"Survey"},"message":{"title":"Tell us about you"},
               "sections":[{"sectionType":"SingleInputSection","input":{"inputType":"TextInput","id":"name","label":${label("Your name")},"required":true}},
                 {"sectionType":"SingleInputSection","submitForm":true,"input":{"inputType":"SelectInput","id":"car","label":${label("Your car")},
                   "multipleSelection":false,"optionItems":[${option("Red")},${option("Blue")}]}}]}}""",
        )
        waitFor(hasText("Tell us about you"))
        compose.onNode(hasText("Tell us about you") and hasClickAction()).performClick()
        waitFor(hasText("Your name (required)"))
        return form.identifier
    }

    @Test
    fun anAgentsFormIsFilledSectionBySectionAndSubmitted() {
        val formId = openAgentsForm()
        compose.onNode(hasSetTextAction()).performTextInput("Ann")
        compose.onNode(hasText("Next")).performClick()
        waitFor(hasText("Blue")).performClick()
        compose.onNode(hasText("Submit")).performClick()

        // Back in the feed, the response shows (as sent, until the server reports the form's result).
        waitFor(hasText("Sending form…"))
        waitUntil { server.latestConversation()!!.entries.any { it.payload.toString().contains("FormResponseMessage") } }
        val response = server.latestConversation()!!.entries.last().payload.toString()
        assertTrue(response, response.contains("\"Ann\"") && response.contains("\"Blue\"") && response.contains("\"inReplyToMessageId\":\"$formId\""))
    }

    @Test
    fun aRequiredInputBlocksNext() {
        openAgentsForm()
        compose.onNode(hasText("Next")).performClick()
        waitFor(hasText("This field is required"))
        assertTrue(compose.onAllNodes(hasText("Your car")).fetchSemanticsNodes().isEmpty())
    }
}

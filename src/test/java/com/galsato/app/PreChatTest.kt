package com.galsato.app

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.MessagingServer

/**
 * The pre-chat form the default server configuration asks for, opened from Dart through the
 * messaging channel: its validation errors, and a valid submit that starts the conversation with
 * the form's values as routing attributes and whose receipt shows them.
 */
@RunWith(AndroidJUnit4::class)
class PreChatTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: MessagingServer
    private lateinit var chat: ActivityController<out Activity>

    @Before
    fun setUp() {
        server = MessagingServer(File("stubs/server/remote-config.json")).start()
        Thread {
            CoreDatabase.getInstance(context).clearAllTables()
            AuthorizationDatabase.getInstance(context).clearAllTables()
        }.apply { start(); join() }

        val main = launchMain().get()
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
        waitFor(hasText("Start chat"))
    }

    @After
    fun tearDown() {
        runCatching { chat.pause().stop().destroy() }
        server.stop()
        // As in ChatFeedTest: run what the chat left queued on the main looper.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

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

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true))

    private fun scrollTo(matcher: SemanticsMatcher) = compose.onNode(hasScrollToIndexAction()).performScrollToNode(matcher)

    private fun submit() = compose.onNode(hasText("Start chat")).performClick()

    @Test
    fun missingOrBadValuesAndUnacceptedTermsShowTheirErrors() {
        submit()
        waitFor(hasText("This field is required"))
        field("Email").performTextInput("ann@")
        waitFor(hasText("Enter a valid email address"))
        scrollTo(hasText("Accept the terms and conditions to continue"))
        waitFor(hasText("Accept the terms and conditions to continue"))
        assertNull("no conversation starts", server.latestConversation())
    }

    @Test
    fun aFilledFormStartsTheConversationWithItsValues() {
        field("First name").performTextInput("Ann")
        field("Email").performTextInput("ann@example.com")
        scrollTo(hasText("I accept the terms and conditions"))
        compose.onAllNodes(isToggleable()).onLast().performClick()
        submit()
        waitUntil { server.latestConversation() != null }
        val attributes = server.latestConversation()!!.routingAttributes
        assertEquals("Ann", attributes["FirstName"])
        assertEquals("ann@example.com", attributes["Email"])
        assertEquals("charging", attributes["Topic"])
        // Back on the feed, whose pre-chat marker opens the read-only receipt of the values.
        val marker = hasText("Pre-chat form") and hasClickAction()
        waitUntil { compose.onAllNodes(marker).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(marker).performClick()
        waitFor(hasText("Ann") and isNotEnabled())
    }
}

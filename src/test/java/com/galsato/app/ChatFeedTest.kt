package com.galsato.app

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The chat feed, opened from Dart through the messaging channel, against the stand-in messaging
 * server: sending a text, an agent's text, a failed send and its retry, and leaving the chat.
 */
@RunWith(AndroidJUnit4::class)
class ChatFeedTest : ChatTestBase() {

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
}

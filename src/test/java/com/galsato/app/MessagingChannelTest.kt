/*
 * Opens the in-app chat through the messaging channel, against a MessagingServer started for each
 * test. setUp also empties the chat module's two databases, so no token or conversation carries
 * over between tests. The first test follows openChat's reply, the activity it starts for a
 * result, and back pressed in the chat, through to onChatClosed on the Dart side. The second test
 * checks how openChat validates its arguments.
 */
package com.galsato.app

import android.app.Activity
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.ui.MessagingInappActivity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import salesforce.messaging.MessagingPlugin
import server.MessagingServer

/** Dart opens the chat through be.galsato.smart/messaging; the chat runs against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class MessagingChannelTest {

    /**
     * An empty compose rule, since the chat activity is launched by ActivityScenario rather than
     * by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: MessagingServer

    @Before
    fun setUp() = runBlocking {
        // The deployment asks only for hidden pre-chat values, so the chat starts the conversation
        // itself and opens the feed (the visible pre-chat form is not part of these tests).
        server = MessagingServer(File("stubs/server/remote-config-hidden-prechat.json")).start()
        // The tables are cleared on the IO dispatcher, and runBlocking holds setUp until they are
        // empty.
        withContext(Dispatchers.IO) {
            CoreDatabase.getInstance(context).clearAllTables()
            AuthorizationDatabase.getInstance(context).clearAllTables()
        }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds the required openChat arguments; pairs in extra come after them, so a pair with the
     * same key replaces the default, as the bad serviceUrl case relies on.
     */
    private fun chatArguments(vararg extra: Pair<String, String>) = hashMapOf(
        "serviceUrl" to server.url,
        "organizationId" to "00D000000000001",
        "developerName" to "Galsato_Support",
        *extra,
    )

    @Test
    fun openChatShowsTheFeedAndBackReportsTheEnd() {
        val main = launchMain().get()
        // Without a conversationId argument, openChat makes one and returns it as a string, which
        // UUID.fromString must be able to parse.
        val reply = main.call(CHANNEL, "openChat", chatArguments())
        val conversationId = UUID.fromString(reply.value as String)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(MessagingInappActivity::class.java.name, started.intent.component?.className)
        // The chat is started for a result with the plugin's own request code, which later routes
        // the result back.
        assertEquals(MessagingPlugin.REQUEST_CHAT, started.requestCode)

        ActivityScenario.launch<MessagingInappActivity>(started.intent).use { chat ->
            // The feed shows once the conversation exists: its title and the message input.
            compose.waitUntil("the message input", 60_000) {
                // Up to 60 seconds, because creating the conversation and loading its first page
                // both go through the server.
                compose.onAllNodesWithText(context.getString(R.string.inputPlaceholder)).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithText(context.getString(R.string.TelleTixTitle)).assertIsDisplayed()
            // The id returned to Dart is the one the server now knows.
            assertNotNull("the conversation was created on the server", server.conversation(conversationId.toString()))

            lateinit var activity: MessagingInappActivity
            // Back is pressed on the activity's thread through its dispatcher; isFinishing is
            // checked once compose has settled.
            chat.onActivity {
                activity = it
                it.onBackPressedDispatcher.onBackPressed()
            }
            compose.waitForIdle()
            assertTrue("back finishes the chat", activity.isFinishing)
        }
        // The finished chat's result reaches MainActivity, which tells Dart.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Exactly one onChatClosed call, so the result is reported once.
        assertEquals(1, main.nativeCalls("onChatClosed").size)
    }

    @Test
    fun openChatChecksItsArguments() {
        val main = launchMain().get()
        // A call missing the organization and developer name, a serviceUrl that is not a URL and a
        // conversationId that is not a UUID all fail with MessagingError.
        assertEquals("MessagingError", main.call(CHANNEL, "openChat", hashMapOf("serviceUrl" to server.url)).errorCode)
        assertEquals("MessagingError", main.call(CHANNEL, "openChat", chatArguments("serviceUrl" to "not a url")).errorCode)
        assertEquals("MessagingError", main.call(CHANNEL, "openChat", chatArguments("conversationId" to "42")).errorCode)
        // None of the rejected calls starts an activity.
        assertNull(shadowOf(main).nextStartedActivity)

        val id = UUID.randomUUID().toString()
        // A valid conversation id chosen by the caller comes back unchanged.
        assertEquals(id, main.call(CHANNEL, "openChat", chatArguments("conversationId" to id)).value)
    }

    private companion object {
        const val CHANNEL = "be.galsato.smart/messaging"
    }
}

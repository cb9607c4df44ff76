package com.galsato.app

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import java.io.File
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.MessagingServer

/**
 * The chat feed, opened from Dart through the messaging channel, against the stand-in messaging
 * server whose deployment asks only for hidden pre-chat values.
 */
abstract class ChatTestBase {

    @get:Rule
    val compose = createEmptyComposeRule()

    protected val context = ApplicationProvider.getApplicationContext<Context>()
    protected lateinit var server: MessagingServer
    private lateinit var main: MainActivity
    protected lateinit var chat: ActivityController<out Activity>

    /**
     * The server's settings. By default the deployment asks only for hidden pre-chat values, so
     * the chat starts the conversation itself and opens the feed.
     */
    protected open val settings = "stubs/server/remote-config-hidden-prechat.json"

    /** True once the chat shows its first screen: by default the feed, its conversation started and first page loaded. */
    protected open fun opened() = server.latestConversation() != null && exists(hasSetTextAction()) && !exists(isProgressIndicator())

    protected fun exists(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Before
    fun setUp() {
        server = MessagingServer(File(settings)).start()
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
        // Saving the new conversation refreshes its still empty feed, which shows the loading
        // screen again for a moment and rebuilds the input: wait until the first screen stays.
        var steady = 0
        waitUntil("the chat's first screen") { if (opened()) steady++ else steady = 0; steady >= 20 }
    }

    protected fun isProgressIndicator() = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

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
    protected fun waitFor(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        waitUntil(matcher.description) { exists(matcher) }
        return compose.onAllNodes(matcher, useUnmergedTree = true)[0]
    }

    /** Runs the app until no node matches [matcher]. */
    protected fun waitForNo(matcher: SemanticsMatcher) =
        waitUntil("no ${matcher.description}") { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }

    /** Fails after 60 s (a cold machine is slow), naming [what] it waited for; the stack trace names the caller. */
    protected fun waitUntil(what: String = "the caller's condition", condition: () -> Boolean) {
        try {
            compose.waitUntil(what, 60_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                condition()
            }
        } catch (e: Throwable) {
            println("SCREEN: " + runCatching { compose.onRoot(useUnmergedTree = true).printToString() }.getOrNull())
            println("REQUESTS: " + server.requests.takeLast(15))
            throw e
        }
    }

    protected fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasContentDescription("Send")).performClick()
    }
}

/*
 * Exercises CoreClient and its ConversationClient against a local MessagingServer over HTTP. The
 * tests cover remote configuration caching, business hours and network status, and a conversation
 * started from a filled pre-chat form. They also send, retry, attach a PDF, fetch the transcript
 * and receive agent entries by polling. setUp starts the server, empties both process-wide
 * databases, and creates the client from a UIConfiguration pointing at the server's URL, while
 * tearDown stops the client and then the server. The helpers count the requests the server logged,
 * poll a condition for up to a minute, and read the first feed page through a PagingDataPresenter.
 */
package core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chat.extensions.rawText
import app.chat.extensions.throttled
import app.throttle.NetworkStatus
import chat.feed.ChatItem
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing.TypingIndicatorStatus
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.ui.UIConfiguration
import entry.EntryScreenState
import java.io.File
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import messaging.BrowserMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.MessagingServer

/** The core and conversation clients as the chat module creates them, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class CoreClientTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new id for each test; the server is later asked for the conversation under this id.
     */
    private val conversationId = UUID.randomUUID()
    private lateinit var server: MessagingServer
    private lateinit var core: CoreClient
    private lateinit var conversation: ConversationClient

    @Before
    fun setUp() = runBlocking {
        // The server is started first because its URL goes into the configuration below.
        server = MessagingServer().start()
        // The databases are process-wide: start without a stored token, registration or entries.
        withContext(Dispatchers.IO) {
            // Room's clearAllTables refuses to run on the main thread, which is the thread a
            // Robolectric test runs on. That is why these calls switch to the IO dispatcher.
            CoreDatabase.getInstance(context).clearAllTables()
            AuthorizationDatabase.getInstance(context).clearAllTables()
        }
        val configuration = UIConfiguration(
            serviceAPI = URL(server.url),
            organizationId = "00D000000000001",
            developerName = "Galsato_Support",
            conversationId = conversationId,
            createConversationOnSubmit = true,
            isUserVerificationRequired = false,
            urlDisplayMode = BrowserMode.InlineBrowser,
        )
        core = CoreClient.get().create(context, configuration)
        // The conversation client is bound to the configured id, the same id used to look the
        // conversation up on the server.
        conversation = core.createConversationClient(configuration.conversationId)
    }

    @After
    fun tearDown() {
        // The client is stopped before the server so that it stops its work while the server still
        // answers.
        core.stop()
        server.stop()
    }

    /**
     * Counts exact matches in the server's request log, for example "GET
     * /embeddedservice/v1/embedded-service-config".
     */
    private fun count(request: String) = server.requests.count { it == request }

    private suspend fun waitFor(what: String, condition: suspend () -> Boolean) {
        // Checks every 50 ms for up to 60 s. On timeout withTimeoutOrNull returns null instead of
        // throwing, and the check after it then fails the test with the message in what.
        withTimeoutOrNull(60_000) { while (!condition()) delay(50) }
        assertTrue(what, condition())
    }

    /** The feed rows of the first page once [until] holds for them. */
    private suspend fun feed(until: (List<ChatItem.ConversationEntryWrapper>) -> Boolean): List<ChatItem.ConversationEntryWrapper> = coroutineScope {
        // Events are ignored because only the presenter's snapshot is read.
        val presenter = object : PagingDataPresenter<ChatItem>(Dispatchers.Default) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ChatItem>) = Unit
        }
        val pages: Flow<PagingData<ChatItem>> = conversation.conversationEntriesPagingData(conversation.conversation())
        // collectLatest cancels the previous collectFrom when a new PagingData arrives, so the
        // presenter always follows the latest generation.
        val collecting = launch(Dispatchers.Default) { pages.collectLatest { presenter.collectFrom(it) } }
        // Only entry rows are kept, so other ChatItem rows in the feed do not count.
        val rows = { presenter.snapshot().items.filterIsInstance<ChatItem.ConversationEntryWrapper>() }
        try {
            waitFor("the feed shows the expected rows") { until(rows()) }
            rows()
        } finally {
            // The endless collector is cancelled in finally; without this, coroutineScope would
            // never return.
            collecting.cancel()
        }
    }

    /** Fills the pre-chat form of the remote configuration and starts the conversation with it. */
    private suspend fun startConversation() {
        // data!! fails the test at once if the configuration could not be retrieved.
        val config = core.retrieveRemoteConfiguration().data!!
        val form = config.forms.single()
        form.formFields.first { it.name == "FirstName" }.userInput = "Ann"
        form.formFields.first { it.name == "Email" }.userInput = "ann@example.com"
        // The form has exactly one hidden field, and single() fails otherwise.
        form.hiddenFormFields.single().userInput = "2.4.0"
        // The terms must be accepted because the configuration marks them required.
        config.termsAndConditions!!.userInput = "true"
        // With includeHiddenDorveNo set, the hidden field is sent as well. The next test sees
        // "AppVersion" in the routing attributes.
        assertTrue(conversation.startConversation(config = config, includeHiddenDorveNo = true) is Result.Success)
    }

    @Test
    fun remoteConfigurationBusinessHoursAndNetworkStatus() = runBlocking {
        val config = core.retrieveRemoteConfiguration().data!!
        // The form fields come back in the order the configuration lists them.
        assertEquals(listOf("FirstName", "Email", "Phone", "VehicleCount", "Topic", "Newsletter"), config.forms.single().formFields.map { it.name })
        assertEquals(listOf("AppVersion"), config.forms.single().hiddenFormFields.map { it.name })
        assertTrue(config.termsAndConditions!!.isTermsAndConditionsRequired == true)

        val configRequest = "GET /embeddedservice/v1/embedded-service-config"
        // The second retrieve returns the very same object and the request count stays at 1, so it
        // was served from the cache. fetchRemoteConfiguration asks the server again, which raises
        // the count to 2.
        assertSame("retrieving again gives the cached one", config, core.retrieveRemoteConfiguration().data)
        assertEquals(1, count(configRequest))
        assertTrue(core.fetchRemoteConfiguration() is Result.Success)
        assertEquals("fetching asks the server again", 2, count(configRequest))

        // The business hours are checked against the current time.
        assertTrue(core.retrieveBusinessHours().data!!.isWithinBusinessHours(System.currentTimeMillis()))

        // The device's default network has internet.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(connectivityManager)
        val network = connectivityManager.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Giving the active network an internet capability is what makes the first status reported
        // Connected.
        connectivity.setNetworkCapabilities(network, capabilities)

        // The first two statuses are collected in the background before the loss is triggered, and
        // take(2) ends the flow after Connected and Offline.
        val statuses = async(Dispatchers.Default) { core.networkStatus().take(2).toList() }
        // onLost must not be sent before the flow has registered its callback, or no one would
        // hear it.
        waitFor("the network callback is registered") { connectivity.networkCallbacks.isNotEmpty() }
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        assertEquals(listOf(NetworkStatus.Connected, NetworkStatus.Offline), withTimeout(60_000) { statuses.await() })
    }

    @Test
    fun preChatStartSendRetryFileAndTranscript() = runBlocking {
        startConversation()
        // With createConversationOnSubmit set, starting the conversation creates it on the server,
        // and !! fails if it did not.
        val created = server.conversation(conversationId.toString())!!
        // Only the filled fields arrive. Phone, VehicleCount, Topic and Newsletter were left empty
        // and are absent from the map.
        assertEquals(mapOf("FirstName" to "Ann", "Email" to "ann@example.com", "AppVersion" to "2.4.0"), created.routingAttributes)
        // Loading and error values are skipped, and the first successful value is the stored
        // conversation.
        val stored = conversation.conversation().filterIsInstance<Result.Success<*>>().first()
        assertTrue("the pre-chat values are stored with the conversation", (stored.data as Conversation).dorveNoFields!!.any { it.userInput == "Ann" })

        // The send goes through throttled(). Its nullable result and that result's data are both
        // asserted present with !!.
        val sent = conversation.throttled().sendMessage("Hello, my charger is offline")!!.data!!
        assertEquals(ConversationEntryStatus.Sent, sent.status)
        // The server holds exactly one entry, under the same identifier the client gave the sent
        // message.
        assertEquals("the server keeps it under the message id", listOf(sent.identifier), created.entries.map { it.identifier })

        val rows = feed { rows -> rows.any { it.identifier == sent.identifier && it.status == ConversationEntryStatus.Sent } }
        val row = rows.single { it.identifier == sent.identifier }
        // The user's own message shows as an InboundMessageEntry with senderLocal true.
        assertTrue(row is ChatItem.ConversationEntryWrapper.InboundMessageEntry && row.senderLocal)
        assertEquals("Hello, my charger is offline", row.rawText())

        // The server answers the next two requests with 401, and the assertion below expects this
        // send to fail as a result.
        server.failNextWith401(2)
        assertTrue("a send the server refuses fails", conversation.sendMessage("Are you there?") is Result.Error)
        val failed = feed { rows -> rows.any { it.rawText() == "Are you there?" && it.status == ConversationEntryStatus.Error } }
            .single { it.rawText() == "Are you there?" }
        // Retrying the failed row returns it as Sent, and the feed check below waits until the
        // same row is Sent and has no error.
        assertEquals(ConversationEntryStatus.Sent, conversation.retryEntry(failed).data!!.status)
        feed { rows -> rows.any { it.identifier == failed.identifier && it.status == ConversationEntryStatus.Sent && it.error == null } }

        // The file's content starts with "%PDF-1.4" and is written to the app's cache directory.
        val pdf = File(context.cacheDir, "invoice.pdf").apply { writeBytes("%PDF-1.4 test".toByteArray()) }
        val attached = conversation.sendPdf(pdf)
        assertEquals(ConversationEntryStatus.Sent, attached.data!!.status)
        // Three entries: the first message, the retried message and the PDF. The failed attempt
        // does not add an entry.
        assertEquals("the server got the file", 3, created.entries.size)

        // use closes the transcript stream after reading it. Its first four bytes "%PDF" show that
        // a PDF came back.
        val transcript = conversation.retrieveTranscript().data!!.use { it.readBytes() }
        assertEquals("%PDF", String(transcript, 0, 4))
    }

    @Test
    fun agentEntriesArriveByPollingWhileStarted() = runBlocking {
        startConversation()
        // The SupervisorJob keeps one failing child from cancelling the others, and the scope is
        // cancelled in finally.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Typing events are subscribed to before polling starts, so the first one cannot be
        // missed.
        val typing = async(Dispatchers.Default) { conversation.events().filterIsInstance<EntryScreenState.Event.TypingEvent>().first() }
        // Starting the client in this scope is what begins the polling that brings agent entries
        // in.
        core.start(scope)
        try {
            // Gives the started client a moment before the server has new entries.
            delay(200)
            server.postAgentEntry(conversationId.toString(), """{"entryType":"TypingStartedIndicator"}""")
            assertEquals(TypingIndicatorStatus.Started, withTimeout(60_000) { typing.await() }.status)

            val posted = server.postAgentText(conversationId.toString(), "Hi Ann, let me have a look.")
            // Waits until the entry the agent posted shows up as a feed row.
            val row = feed { rows -> rows.any { it.identifier == posted.identifier } }.single { it.identifier == posted.identifier }
            assertFalse(row.sender.isLocal)
            assertEquals("Hi Ann, let me have a look.", row.rawText())
            // The condition true takes the rows as soon as they are first checked. No row's type
            // name starts with "Typing".
            assertTrue("typing indicators are no feed rows", feed { true }.none { it.entryType.name.startsWith("Typing") })

            // The stored conversation as it is now: the flow's first value that is not Loading.
            val unread = conversation.hasUnreadInboundEntry(conversation.conversation().filter { it is Result.Success })
            // Each poll takes first() again, which reads the current unread state of the stored
            // conversation.
            waitFor("the agent's message is unread") { unread.first() }
            // Marking the row read should turn unread to false and send a ReadAcknowledgement
            // entry to the server, as the next two waits check.
            assertTrue(conversation.markEntryRead(row) is Result.Success)
            waitFor("the message is read") { !unread.first() }
            waitFor("the server got the read acknowledgement") {
                server.conversation(conversationId.toString())!!.entries.any { it.entryType == "ReadAcknowledgement" }
            }
        } finally {
            // Polling is stopped before the scope it runs in is cancelled.
            core.stop()
            scope.cancel()
        }
    }
}

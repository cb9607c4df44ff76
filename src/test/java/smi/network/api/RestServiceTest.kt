/*
 * Drives the client made by RestService.create against a MessagingServer started for each test,
 * checking both the returned Result and the request lines the server logged. setUp starts the
 * server and clears both process-wide databases on the IO dispatcher before it creates the client,
 * so no test sees a token or device registration left by an earlier one. The tests count exact
 * entries of server.requests to see how many token, refresh, registration and resend calls the
 * client made. failNextWith401 injects unauthorized replies to force the refresh path, and
 * tearDown stops the server after each test.
 */
package smi.network.api

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider.ChallengeReason
import com.salesforce.android.smi.network.api.auth.UserVerificationToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import inappmessaging.InAppMessagingClient
import java.net.URL
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException
import server.MessagingServer

/** The chat module's REST client as RestService.create builds it, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class RestServiceTest {

    /**
     * Points the client at the local server's URL and fixes the other settings; writeToParcel
     * writes only the URL.
     */
    private class TestConfiguration(override val url: URL) : Configuration {
        override val isLoggingEnabled = false
        override val developerName = "Galsato_Support"
        override val organizationId = "00D000000000001"
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url.toString())
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: MessagingServer
    private lateinit var rest: RestService

    @Before
    fun setUp() = runBlocking {
        server = MessagingServer().start()
        // The databases are process-wide: start without a stored token or registration.
        withContext(Dispatchers.IO) {
            CoreDatabase.getInstance(context).clearAllTables()
            AuthorizationDatabase.getInstance(context).clearAllTables()
        }
        // This is built only after the tables are cleared, so the client starts without a stored
        // token.
        rest = RestService.create(context, TestConfiguration(URL(server.url)))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Counts logged lines that equal the argument exactly; as the tests' strings show, each line
     * is the method, a space and the path.
     */
    private fun count(request: String) = server.requests.count { it == request }

    @Test
    fun tokenIsIssuedAndA401IsRefreshedOnce() = runBlocking {
        // The first call has no token yet, so the client first posts once to the unauthenticated
        // persistedToken endpoint.
        assertTrue(rest.getConversations() is Result.Success)
        assertEquals(1, count("POST /iamessage/v1/authorization/unauthenticated/persistedToken"))

        // One 401: the client renews the token once and retries, and the retry succeeds.
        server.failNextWith401(1)
        assertTrue("the call succeeds after one refresh", rest.getConversations() is Result.Success)
        assertEquals(1, count("POST /iamessage/v1/authorization/renewToken"))

        // Two 401s in a row: the first forces a renewal, and the retry gets the second 401. That
        // 401 comes back as the HttpException inside Result.Error, renewToken reaches two in
        // total, and no new persisted token is requested.
        server.failNextWith401(2)
        val refused = rest.getConversations()
        assertEquals("a second 401 is passed through", 401, ((refused as Result.Error).exception as HttpException).code())
        assertEquals("one forced refresh per call", 2, count("POST /iamessage/v1/authorization/renewToken"))
        assertEquals(1, count("POST /iamessage/v1/authorization/unauthenticated/persistedToken"))
    }

    @Test
    fun aUserVerificationProviderIsChallengedForTheToken() = runBlocking {
        val reasons = mutableListOf<ChallengeReason>()
        // This is base64url without padding, the encoding JWT segments use. Its sub claim, user-1,
        // is the key the server files the device under, as the last assertion shows.
        val claims = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"user-1"}""".toByteArray())
        val verified = RestService.create(context, TestConfiguration(URL(server.url)), object : UserVerificationProvider {
            override suspend fun userVerificationChallenge(reason: ChallengeReason): UserVerificationToken {
                reasons += reason
                return UserVerificationToken(UserVerificationToken.UserVerificationType.JWT, "e30.$claims.sig")
            }
        })
        assertTrue(verified.getConversations() is Result.Success)
        server.failNextWith401(1)
        assertTrue(verified.getConversations() is Result.Success)

        // INITIAL comes with the first token and EXPIRED after the 401. Each challenge leads to
        // one authenticated accessToken post, hence two, and the unauthenticated endpoint is never
        // used.
        assertEquals(listOf(ChallengeReason.INITIAL, ChallengeReason.EXPIRED), reasons)
        assertEquals(2, count("POST /iamessage/v1/authorization/authenticated/accessToken"))
        assertEquals(0, count("POST /iamessage/v1/authorization/unauthenticated/persistedToken"))
        assertEquals(setOf("user-1"), server.devices.keys)
    }

    @Test
    fun deviceIsRegisteredOnceThenWithThePushToken() = runBlocking {
        val register = "POST /iamessage/v1/device/registerDeviceCapabilities"
        repeat(3) { assertTrue(rest.getConversations() is Result.Success) }
        // Three calls give one registerDeviceCapabilities post, so later calls skip the
        // registration.
        assertEquals("registered once, then a no-op", 1, count(register))

        // Once a push token is set, the next call posts /iamessage/v1/device once. Neither of the
        // two calls repeats it, and the capabilities are not registered again.
        InAppMessagingClient.registerPushToken(context, "fcm-token-1")
        repeat(2) { assertTrue(rest.getConversations() is Result.Success) }
        assertEquals("the new push token is registered once", 1, count("POST /iamessage/v1/device"))
        assertEquals(1, count(register))
        assertEquals("fcm-token-1", server.devices.values.single().deviceToken)
    }

    @Test
    fun remoteConfigurationGivesThePreChatFields() = runBlocking {
        val config = (rest.fetchRemoteConfiguration() as Result.Success).data
        val form = config.forms.single()
        assertEquals(listOf("FirstName", "Email", "Phone", "VehicleCount", "Topic", "Newsletter"), form.formFields.map { it.name })
        assertEquals(listOf("AppVersion"), form.hiddenFormFields.map { it.name })
        // A substring check: no logged line contains "authorization", so neither token endpoint
        // was called for the configuration.
        assertTrue("configuration needs no token", server.requests.none { "authorization" in it })
    }

    @Test
    fun sendingToAnUnknownConversationCreatesItAndResends() = runBlocking {
        val conversationId = UUID.randomUUID()
        val message = Message.StaticContentMessage(id = UUID.randomUUID().toString(), content = StaticContentFormat.TextFormat("Hello"))

        // The message goes to a conversation id the server does not know yet.
        assertTrue(rest.sendMessage(conversationId, message) is Result.Success)

        val conversation = server.conversation(conversationId.toString())
        assertNotNull("the conversation was created", conversation)
        assertEquals(listOf(message.id), conversation!!.entries.map { it.identifier })
        // Two message posts around one conversation creation: the first send fails, the client
        // creates the conversation and resends. The server then holds one entry with the message's
        // id.
        assertEquals(2, count("POST /iamessage/v1/conversation/$conversationId/message"))
        assertEquals(1, count("POST /iamessage/v1/conversation"))
    }
}

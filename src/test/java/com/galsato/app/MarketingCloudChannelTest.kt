/*
 * Exercises the marketing cloud channel of a launched MainActivity and the Firebase messaging
 * service around it. The controller and activity are fields, so JUnit launches a fresh activity
 * for each test. Pushes are simulated by calling onMessageReceived on a service that Robolectric
 * builds. The posted notification's content intent is then inspected, and for taps it is replayed
 * into the activity with newIntent. A new token is checked in the chat module's database and in
 * the marketing SDK's state.
 */
package com.galsato.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galsato.app.method_call_handlers.push_notifications.GalsatoFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Channel be.galsato.smart/marketing_cloud and the push paths around it. */
@RunWith(AndroidJUnit4::class)
class MarketingCloudChannelTest {
    private val channel = "be.galsato.smart/marketing_cloud"
    private val controller = launchMain()
    private val main = controller.get()

    @Test
    fun everyMethodReachesTheSdk() {
        // register stores the contact key, which getContactKey then returns.
        assertEquals(true, main.call(channel, "register", mapOf("contactKey" to "c-1", "signedString" to "s")).value)
        assertEquals("c-1", main.call(channel, "getContactKey").value)
        assertEquals(true, main.call(channel, "setAttribute", mapOf("attributeKey" to "tier", "attributeValue" to "gold")).value)
        assertEquals(true, main.call(channel, "clearAttribute", mapOf("attributeKey" to "tier")).value)
        // Push state is read back through isPushEnabled after each toggle: false after
        // disablePush, true after enablePush.
        assertEquals(true, main.call(channel, "disablePush").value)
        assertEquals(false, main.call(channel, "isPushEnabled").value)
        assertEquals(true, main.call(channel, "enablePush").value)
        assertEquals(true, main.call(channel, "isPushEnabled").value)
        assertTrue((main.call(channel, "getDeviceId").value as String).isNotEmpty())

        // getInitializationResult is a JSON string whose info field is itself JSON text, holding
        // the SDK state as a further JSON string, with the registered contact key under
        // registration.
        val status = JSONObject(main.call(channel, "getInitializationResult").value as String)
        assertEquals("success", status.getString("state"))
        val info = JSONObject(status.getString("info"))
        assertEquals("c-1", JSONObject(info.getString("sdkState")).getJSONObject("registration").getString("contactKey"))
        assertTrue(main.call(channel, "unknown").notImplemented)
    }

    @Test
    fun missingArgumentsAreErrors() {
        // A missing argument fails with the SolbeLixError code and a fixed message, and the error
        // details name the parameter that was missing.
        val noKey = main.call(channel, "register", mapOf("signedString" to "s"))
        assertEquals("SolbeLixError", noKey.errorCode)
        assertEquals("An error occurred while registering", noKey.errorMessage)
        assertEquals("Contact key parameter not received", noKey.value)
        assertEquals("Signed string parameter not received", main.call(channel, "register", mapOf("contactKey" to "c")).value)
        assertEquals("Attribute value parameter not received", main.call(channel, "setAttribute", mapOf("attributeKey" to "k")).value)
        // clearAttribute called with no arguments at all reports the missing attribute key.
        assertEquals("Attribute key parameter not received", main.call(channel, "clearAttribute").value)
    }

    @Test
    fun tappedPushReachesDart() {
        // Push is enabled first so that the service posts the marketing message.
        main.call(channel, "enablePush")
        val service = Robolectric.setupService(GalsatoFirebaseMessagingService::class.java)
        // Only the message carrying _mcsdk becomes a notification; the other one posts nothing, as
        // the count of one shows.
        service.onMessageReceived(RemoteMessage(mapOf("_mcsdk" to "1", "alert" to "Hello", "offer" to "42")))
        service.onMessageReceived(RemoteMessage(mapOf("other" to "1")))

        val manager = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals(R.drawable.ic_notification, posted[0].smallIcon.resId)
        // The tap opens MainActivity, and replaying it with newIntent carries the custom key offer
        // through to Dart.
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)

        controller.newIntent(tap)
        idleUntil("onNotificationTapped") { main.nativeCalls("onNotificationTapped").isNotEmpty() }
        val tapped = main.nativeCalls("onNotificationTapped").single().call.arguments as Map<*, *>
        assertEquals("42", tapped["offer"])
    }

    @Test
    fun pushWithUrlOpensIt() {
        main.call(channel, "enablePush")
        Robolectric.setupService(GalsatoFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("_mcsdk" to "1", "url" to "https://example.org/a")))
        val manager = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A url key turns the tap into a VIEW intent for that address.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, tap.action)
        assertEquals("https://example.org/a", tap.dataString)
        assertNull("a push without custom keys carries no data", tap.getSerializableExtra("push_notification_data"))
    }

    @Test
    fun newTokenReachesBothSdks() {
        val service = Robolectric.setupService(GalsatoFirebaseMessagingService::class.java)
        // The first service is destroyed before a second instance receives token-2, so the stored
        // value must come from a later service.
        service.onNewToken("token-1")
        service.onDestroy()
        Robolectric.setupService(GalsatoFirebaseMessagingService::class.java).onNewToken("token-2")
        // In-app messaging keeps the token in the chat module's database for its next device registration.
        val tokens = CoreDatabase.getInstance(ApplicationProvider.getApplicationContext<Context>()).capabilitiesDao()
        // load is a suspend call, so runBlocking wraps it; it may give null until a token has been
        // saved.
        fun storedToken() = runBlocking { tokens.load()?.deviceToken }
        idleUntil("the stored token-2") { storedToken() == "token-2" }

        var state: JSONObject? = null
        // The marketing SDK has to report in the push part of its state that a token is set.
        SFMCSdk.requestSdk { state = it.sdkState }
        assertEquals(true, state!!.getJSONObject("push").getBoolean("pushTokenSet"))
        assertEquals("a destroyed service must not stop later tokens", "token-2", storedToken())
    }
}

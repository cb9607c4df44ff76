/*
 * Checks MainActivity's Flutter method channels from the native side, with no chat or server
 * involved. Each test launches the activity, calls a channel as Dart would, and checks the reply
 * and its side effect through Robolectric shadows. Calls the activity makes back to Dart are read
 * with nativeCalls. The tests cover push data on the launch intent, the language settings intent,
 * Bluetooth enabling through an activity result, notification channel creation, and the tracker
 * channel with its snapshot request.
 */
package com.galsato.app

import android.app.Activity
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import salesforce.messaging.MessagingPlugin
import tracker.SdkTracker

/** The channels MainActivity attaches, the launch intent, and activity results. */
@RunWith(AndroidJUnit4::class)
class MainActivityChannelsTest {
    @Test
    fun launchIntentWithPushDataReachesDart() {
        // The push data travels as a HashMap extra on the launch intent, and Dart receives it as a
        // plain map.
        val main = launchMain { putExtra("push_notification_data", hashMapOf("offer" to "42")) }.get()
        // The tap reaches Dart only after launch settles, so the test idles until the call is
        // recorded.
        idleUntil("onNotificationTapped") { main.nativeCalls("onNotificationTapped").isNotEmpty() }
        assertEquals(mapOf("offer" to "42"), main.nativeCalls("onNotificationTapped").single().call.arguments)
    }

    @Test
    fun openLanguageSettings() {
        val main = launchMain().get()
        val reply = main.call("be.galsato.smart/intent", "openLanguageSettings")
        assertNull(reply.errorCode)
        val started = shadowOf(main).nextStartedActivity
        // The per-app language screen is opened for this app's package, as a new task.
        assertEquals("android.settings.APP_LOCALE_SETTINGS", started.action)
        assertEquals("package:${main.packageName}", started.dataString)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Unknown methods on the intent channel answer notImplemented.
        assertTrue(main.call("be.galsato.smart/intent", "other").notImplemented)
    }

    @Test
    fun activityResultsAreOfferedToThePluginsInOrder() {
        val main = launchMain().get()
        // With Bluetooth off, enableBluetooth has to ask the user through a started activity.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        var enabled: Any? = null
        // The Result only records success, and the reply arrives after the activity result is
        // delivered below, not when the call returns.
        main.flutterEngine.dartExecutor.callFromDart("be.galsato.smart/bluetooth", "enableBluetooth", null, object : MethodChannel.Result {
            override fun success(result: Any?) { enabled = result }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = Unit
            override fun notImplemented() = Unit
        })
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        // RESULT_OK from the enable request completes the Dart call with true.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(true, enabled)

        // A result for the chat's request code, given after the Bluetooth one was handled, reaches
        // the messaging plugin, which tells Dart exactly once.
        shadowOf(main).callOnActivityResult(MessagingPlugin.REQUEST_CHAT, Activity.RESULT_CANCELED, null)
        assertEquals(1, main.nativeCalls("onChatClosed").size)
    }

    @Test
    fun notificationChannelsFromDart() {
        val main = launchMain().get()
        assertEquals(true, main.call("be.galsato.smart/channels", "createNotificationChannel", mapOf("id" to "news", "name" to "News")).value)
        val manager = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel("news"))
        // Without a name the channel cannot be created, and the call fails with ChannelError.
        assertEquals("ChannelError", main.call("be.galsato.smart/channels", "createNotificationChannel", mapOf("id" to "x")).errorCode)
    }

    @Test
    fun trackerMethodsAndFlutterSnapshot() {
        val main = launchMain().get()
        // The Dart side answers requestFlutterSnapshot with a pixel JSON, so the tracker's
        // snapshot path can complete.
        main.flutterEngine.dartExecutor.setDartSide { _, call, callback ->
            if (call.method == "requestFlutterSnapshot") callback.success("{\"pixels\":[1]}")
        }
        for (method in listOf("start", "send", "stopTracking", "resumeTracking", "optOut", "optIn",
            "forgetMe", "sendDynamicVar", "sendTransaction", "sendTouchEvent")) {
            // Each tracker method answers true for an empty argument map; the method name labels a
            // failing assertion.
            assertEquals(method, true, main.call("solraren", method, mapOf<String, Any>()).value)
        }
        assertTrue((main.call("solraren", "getUserId").value as String).isNotEmpty())
        assertTrue(main.call("solraren", "other").notImplemented)

        // The last snapshot request carries the root path, and the JSON Dart answered is kept in
        // SdkTracker.lastPixelsJson.
        val snapshot = main.nativeCalls("requestFlutterSnapshot").last().call.arguments as Map<*, *>
        assertEquals("root|flutter|", snapshot["rootPath"])
        assertEquals("{\"pixels\":[1]}", SdkTracker.lastPixelsJson)
    }
}

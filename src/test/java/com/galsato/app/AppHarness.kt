package com.galsato.app

import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the Dart side got back from a method call. */
data class Reply(val value: Any? = null, val errorCode: String? = null, val errorMessage: String? = null, val notImplemented: Boolean = false)

/** Starts MainActivity from the launcher intent, as Android does, with the given extras. */
fun launchMain(configure: Intent.() -> Unit = {}): ActivityController<MainActivity> {
    val context = ApplicationProvider.getApplicationContext<GalsatoSmartApplication>()
    // Each test has its own data directory, but FileProvider keeps the folders it shares from the
    // first test that used it.
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.apply(configure)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** Runs the main looper until [done]; fails, naming [what] it waited for, after 60 s (a cold machine is slow). */
fun idleUntil(what: String, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < deadline)
    throw AssertionError("timed out waiting for $what")
}

/** A method call from the Dart side on [channel], answered through the app's handler. */
fun MainActivity.call(channel: String, method: String, arguments: Any? = null): Reply {
    var reply: Reply? = null
    flutterEngine.dartExecutor.callFromDart(channel, method, arguments, object : MethodChannel.Result {
        override fun success(result: Any?) { reply = Reply(value = result) }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
            reply = Reply(errorCode = errorCode, errorMessage = errorMessage, value = errorDetails)
        }
        override fun notImplemented() { reply = Reply(notImplemented = true) }
    })
    idleUntil("a reply to $channel $method") { reply != null }
    return reply!!
}

/** The native-to-Dart calls of [method] so far. */
fun MainActivity.nativeCalls(method: String) =
    flutterEngine.dartExecutor.nativeCalls.filter { it.call.method == method }

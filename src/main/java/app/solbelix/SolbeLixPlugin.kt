/*
 * Connects one Flutter method channel to a SolbeLixCallHandler, routes incoming calls by method
 * name and pushes notification-tap events back to Dart. attachToEngine must run first, because
 * until then channel is null and emitted events are dropped.
 */
package app.solbelix

import android.content.Context
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SolbeLixPlugin(context: Context) {
    private val handler: SolbeLixCallHandler = SolbeLixCallHandlerImpl(context)
    private var channel: MethodChannel? = null

    fun attachToEngine(flutterEngine: FlutterEngine) {
        // The name must match the channel the Dart side opens, or no calls arrive.
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "be.galsato.smart/marketing_cloud")
        channel?.setMethodCallHandler { call, result -> handleMethodCall(call, result) }
    }

    fun emitNotificationTapped(data: Map<String, Any?>) {
        // Posting to the main looper makes invokeMethod run on the platform thread even when the
        // tap is reported from another thread, and channel is read when the post runs.
        Handler(Looper.getMainLooper()).post {
            channel?.invokeMethod("onNotificationTapped", data)
        }
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "register" -> {
                handler.register(result, call)
            }

            "getContactKey" -> {
                handler.getContactKey(result)
            }

            "getInitializationResult" -> {
                handler.getInitializationResult(result)
            }

            "clearAttribute" -> {
                handler.clearAttribute(result, call)
            }

            "getDeviceId" -> {
                handler.getDeviceId(result)
            }

            "setAttribute" -> {
                handler.setAttribute(result, call)
            }

            "disablePush" -> {
                handler.disablePush(result)
            }

            "enablePush" -> {
                handler.enablePush(result)
            }

            "isPushEnabled" -> {
                handler.isPushEnabled(result)
            }

            else -> {
                // Any name not listed above gets notImplemented, which the Dart side sees as a
                // MissingPluginException.
                result.notImplemented()
            }
        }
    }

    companion object
}

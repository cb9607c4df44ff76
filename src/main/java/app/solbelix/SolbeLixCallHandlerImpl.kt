/*
 * Answers Flutter method-channel calls by forwarding them to the application's SolbeLix SDK object
 * and replying through the channel's Result. Each handler reads its required string arguments
 * first, and replies with a SolbeLixError and returns early if one is missing. It then calls the
 * SDK inside a try block, so any Throwable becomes an error reply carrying its toString. Calls
 * that change state reply true, queries reply with the SDK's value, and only the device id lookup
 * runs off the main thread.
 */
package app.solbelix

import android.content.Context
import app.marketing.model.SolbeLixInitializationResult
import com.galsato.app.GalsatoSmartApplication
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class SolbeLixCallHandlerImpl(context: Context) : SolbeLixCallHandler {
    /**
     * The SDK is looked up on first use rather than at construction, so the cast to
     * GalsatoSmartApplication only fails inside a handler's try block.
     */
    private val solbeLixLazy =
        lazy { (context.applicationContext as GalsatoSmartApplication).solbeLix }
    /**
     * Delegates to solbeLixLazy, so the first handler that touches solbeLix performs the cast and
     * every later call reuses the same SDK object.
     */
    private val solbeLix by solbeLixLazy
    /**
     * Coroutines started here resume on the main thread, which is where getDeviceId sends its
     * reply.
     */
    private val scope =
        CoroutineScope(Dispatchers.Main)

    override fun register(result: MethodChannel.Result, call: MethodCall) {
        val contactKey = call.argument<String>("contactKey")

        if (contactKey == null) {
            // result.error returns Unit, so returning it ends the handler without touching the
            // SDK, and signedString is never read when contactKey is absent.
            return result.error("SolbeLixError", "An error occurred while registering", "Contact key parameter not received")
        }

        val signedString = call.argument<String>("signedString")

        if (signedString == null) {
            return result.error("SolbeLixError", "An error occurred while registering", "Signed string parameter not received")
        }

        try {
            // Success is reported only after setContactKey returns; if it throws, the catch sends
            // the error instead, so one reply goes out either way.
            solbeLix.setContactKey(contactKey, signedString)
            result.success(true)
        } catch (error: Throwable) {
            result.error("SolbeLixError", "An error occurred while registering", error.toString())
        }
    }

    override fun getContactKey(result: MethodChannel.Result) {
        try {
            result.success(solbeLix.getContactKey())
        } catch (error: Throwable) {
            result.error("SolbeLixError", "An error occurred while getting the contact key", error.toString())
        }
    }

    override fun getInitializationResult(result: MethodChannel.Result) {
        try {
            // The status is serialized with SolbeLixInitializationResult's serializer, so Dart
            // receives a JSON string rather than a map, and a serialization failure lands in the
            // same catch.
            result.success(Json.encodeToString(SolbeLixInitializationResult.serializer(), solbeLix.getStatus()))
        } catch (error: Throwable) {
            result.error("SolbeLixError", "An error occurred while getting the SDK initialization result", error.toString())
        }
    }

    override fun clearAttribute(result: MethodChannel.Result, call: MethodCall) {
        // The elvis return replies with an error and exits when the key is missing, doing the same
        // job as the explicit null checks in the other handlers.
        val attributeKey =
            call.argument<String>("attributeKey")
                ?: return result.error("SolbeLixError", "An error occurred while clearing an attribute", "Attribute key parameter not received")

        try {
            solbeLix.clearAttribute(attributeKey)
            result.success(true)
        } catch (error: Throwable) {
            result.error("SolbeLixError", "An error occurred while clearing an attribute", error.toString())
        }
    }

    override fun getDeviceId(result: MethodChannel.Result) {
        // launch returns at once, so the channel reply arrives later, when the coroutine finishes.
        scope.launch {
            try {
                // The SDK lookup runs on the IO dispatcher, and withContext switches back to the
                // main thread before result is called; anything thrown inside propagates to this
                // catch.
                val deviceId = withContext(Dispatchers.IO) { solbeLix.getDeviceId() }
                result.success(deviceId)
            } catch (error: Throwable) {
                result.error("SolbeLixError", "An error occurred while getting the device id", error.toString())
            }
        }
    }

    override fun setAttribute(result: MethodChannel.Result, call: MethodCall) {
        val attributeKey = call.argument<String>("attributeKey")

        if (attributeKey == null) {
            return result.error("SolbeLixError", "An error occurred while setting an attribute", "Attribute key parameter not received")
        }

        val attributeValue = call.argument<String>("attributeValue")

        if (attributeValue == null) {
            return result.error("SolbeLixError", "An error occurred while setting an attribute", "Attribute value parameter not received")
        }

        try {
            solbeLix.setAttribute(attributeKey, attributeValue)
            result.success(true)
        } catch (error: Throwable) {
            result.error("SolbeLixError", "An error occurred while setting an attribute", error.toString())
        }
    }

    override fun disablePush(result: MethodChannel.Result) {
        try {
            solbeLix.disablePush()
            result.success(true)
        } catch (error: Throwable) {
            result.error("SolbeLixError", "An error occurred while disabling push notifications", error.toString())
        }
    }

    override fun isPushEnabled(result: MethodChannel.Result) {
        try {
            // Replies with whatever isPushEnabled returns, unlike enablePush and disablePush,
            // which reply true after their call.
            result.success(solbeLix.isPushEnabled())
        } catch (error: Throwable) {
            result.error("SolbeLixError", "An error occurred while checking if push notifications are enabled", error.toString())
        }
    }

    override fun enablePush(result: MethodChannel.Result) {
        try {
            solbeLix.enablePush()
            result.success(true)
        } catch (error: Throwable) {
            result.error("SolbeLixError", "An error occurred while enabling push notifications", error.toString())
        }
    }

    companion object
}

/*
 * Checks the string arguments of each MethodCall and forwards them to a wrapper service, which is
 * taken lazily from the application class. If any required argument is missing, each method
 * replies with an error and returns early. Any Throwable from the service is turned into an error
 * reply carrying its text. Initialization replies true itself, but the two connect calls pass the
 * Result to the service, which must then send the success reply.
 */
package weldator.plugin

import android.content.Context
import androidx.activity.ComponentActivity
import app.weldator.bridge.WeldatorWrapper
import com.galsato.app.GalsatoSmartApplication
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class WeldatorMethodHandler(
    context: Context
): WeldatorHandler {
    /**
     * The service is resolved on first use, which always happens inside one of the try blocks
     * below. A failing cast of the application context is therefore reported as a channel error
     * instead of escaping.
     */
    private val service: WeldatorWrapper by lazy {
        (context.applicationContext as GalsatoSmartApplication).notificationModule
    }

    override fun initialize(activity: ComponentActivity, result: MethodChannel.Result, call: MethodCall) {
        val baseUrl = call.argument<String>("baseUrlKey")
        // A missing base URL stops here, so init is never called with null.
        if (baseUrl == null) {
            result.error(
                "WeldatorError",
                "An error occurred while initializing Weldator",
                "Not all expected parameters were received",
            )
            return
        }

        try {
            service.init(activity, baseUrl)
            // Success is sent only after init returns without throwing.
            result.success(true)
        } catch (t: Throwable) {
            result.error(
                "WeldatorError",
                "An error occurred while initializing Weldator",
                t.toString()
            )
        }
    }

    override fun connectVehicle(result: MethodChannel.Result, call: MethodCall) {
        val vehicleId = call.argument<String>("vehicleIdKey")
        val userId = call.argument<String>("userIdKey")
        val accessToken = call.argument<String>("accessTokenKey")

        // All three values must be present, and the generic detail string does not say which one
        // was missing.
        if (vehicleId == null || userId == null || accessToken == null) {
            result.error(
                "WeldatorError",
                "An error occurred while connecting a vehicle",
                "Not all expected parameters were received",
            )
            return
        }

        try {
            service.connectVehicle(result, vehicleId, userId, accessToken)
        } catch (t: Throwable) {
            result.error(
                "WeldatorError",
                "An error occurred while connecting a vehicle",
                t.toString()
            )
        }
    }

    override fun connectChargePoint(result: MethodChannel.Result, call: MethodCall) {
        val userId = call.argument<String>("userIdKey")
        val locationId = call.argument<String>("locationIdKey")
        val accessToken = call.argument<String>("accessTokenKey")

        if (userId == null || locationId == null || accessToken == null) {
            result.error(
                "WeldatorError",
                "An error occurred while connecting a charge point",
                "Not all expected parameters were received",
            )
            return
        }

        try {
            service.connectChargePoint(result, userId, locationId, accessToken)
        } catch (t: Throwable) {
            result.error(
                "WeldatorError",
                "An error occurred while connecting a charge point",
                t.toString()
            )
        }
    }

    companion object {

    }
}

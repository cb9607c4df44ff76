/*
 * Binds a Flutter method channel to the handler, routing three method names and answering
 * notImplemented for any other name.
 */
package weldator.plugin

import android.content.Context
import androidx.activity.ComponentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class WeldatorPlugin(
    context: Context
) {
    /**
     * One handler is built per plugin and shared by every channel that this plugin attaches.
     */
    private val handler: WeldatorHandler = WeldatorMethodHandler(
        context = context
    )

    private lateinit var channel: MethodChannel

    fun attachToEngine(flutterEngine: FlutterEngine, activity: ComponentActivity) {
        // Each call creates a new channel under CHANNEL on the given engine's messenger and
        // overwrites the stored reference.
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
        // The activity captured here is used for every initWeldator call on this engine.
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "initWeldator" -> {
                    handler.initialize(activity = activity, result = result, call = call)
                }
                "connectVehicle" -> {
                    handler.connectVehicle(result = result, call = call)
                }
                "connectChargePoint" -> {
                    handler.connectChargePoint(result = result, call = call)
                }
                else -> result.notImplemented()
            }
        }
    }

    companion object {
        /**
         * The Dart side must open a MethodChannel with this exact name for its calls to reach the
         * handler.
         */
        const val CHANNEL = "be.galsato.smart/weldator"
    }
}

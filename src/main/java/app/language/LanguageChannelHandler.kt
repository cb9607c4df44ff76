/*
 * Registers a Flutter method channel whose handler answers only the openLanguageSettings call,
 * passing it to the launcher and replying notImplemented to any other method name.
 */
package app.language

import androidx.activity.ComponentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class LanguageChannelHandler {

    private val launcher = LanguageSettingsLauncher()

    fun configureChannel(flutterEngine: FlutterEngine, activity: ComponentActivity) {
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
        channel.setMethodCallHandler { call, result ->
            if (call.method == "openLanguageSettings") {
                launcher.startLanguageSettings(activity, result, call)
            } else {
                result.notImplemented()
            }
        }
    }

    companion object {
        /**
         * Dart code must open a MethodChannel with this exact name to reach the handler.
         */
        private const val CHANNEL = "be.galsato.smart/intent"
    }
}

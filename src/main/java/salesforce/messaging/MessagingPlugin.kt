package salesforce.messaging

import android.app.Activity
import android.content.Intent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Channel be.galsato.smart/messaging, the in-app chat. When the chat activity ends, Dart gets
 * onChatClosed.
 */
class MessagingPlugin(private val activity: Activity) {
    private var channel: MethodChannel? = null

    fun attachToEngine(flutterEngine: FlutterEngine, activity: Activity) {
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).apply {
            setMethodCallHandler { _, result -> result.notImplemented() }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CHAT) return false
        channel?.invokeMethod("onChatClosed", null)
        return true
    }

    companion object {
        private const val CHANNEL = "be.galsato.smart/messaging"
        const val REQUEST_CHAT = 0xC4A7
    }
}

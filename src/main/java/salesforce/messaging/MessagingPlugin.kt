/*
 * The host must call attachToEngine before Dart can reach openChat. It must also forward
 * onActivityResult, because that callback is the only place onChatClosed is sent. Until the engine
 * is attached, channel is null, so a finished chat reports nothing to Dart.
 */
package salesforce.messaging

import android.app.Activity
import android.content.Intent
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID
import messaging.BrowserMode

/**
 * Channel be.galsato.smart/messaging, the in-app chat. openChat opens the chat of a conversation
 * (a new one unless Dart passes its id) and answers with the conversation id; when the chat
 * activity ends, Dart gets onChatClosed.
 */
class MessagingPlugin(private val activity: Activity) {
    /**
     * Stays null until attachToEngine runs; onActivityResult reads it to notify Dart.
     */
    private var channel: MethodChannel? = null

    fun attachToEngine(flutterEngine: FlutterEngine, activity: Activity) {
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).apply {
            // The handler uses the activity passed to attachToEngine; any method name other than
            // openChat is answered with notImplemented.
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "openChat" -> openChat(activity, call, result)
                    else -> result.notImplemented()
                }
            }
        }
    }

    /**
     * Arguments: serviceUrl, organizationId and developerName (required), conversationId
     * (optional, a UUID).
     */
    private fun openChat(activity: Activity, call: MethodCall, result: MethodChannel.Result) {
        val serviceUrl = call.argument<String>("serviceUrl")
        val organizationId = call.argument<String>("organizationId")
        val developerName = call.argument<String>("developerName")
        val conversationIdArgument = call.argument<String>("conversationId")

        // A blank value counts as missing. All three arguments are checked before any parsing, and
        // every failure reaches Dart under ERROR_CODE.
        if (serviceUrl.isNullOrBlank() || organizationId.isNullOrBlank() || developerName.isNullOrBlank()) {
            result.error(ERROR_CODE, "An error occurred while opening the chat", "Not all expected parameters were received")
            return
        }
        // This is only a syntax check; a URL that parses but does not respond is not caught here.
        val url = try {
            URL(serviceUrl)
        } catch (e: MalformedURLException) {
            result.error(ERROR_CODE, "An error occurred while opening the chat", "serviceUrl is not a URL: $serviceUrl")
            return
        }
        // An absent conversationId yields a random UUID, while a malformed one such as "abc" makes
        // fromString throw and is reported instead of replaced.
        val conversationId = try {
            conversationIdArgument?.let { UUID.fromString(it) } ?: UUID.randomUUID()
        } catch (e: IllegalArgumentException) {
            result.error(ERROR_CODE, "An error occurred while opening the chat", "conversationId is not a UUID: $conversationIdArgument")
            return
        }

        // Any throwable from building the configuration or starting the activity becomes an error
        // result, so each path answers result exactly once.
        try {
            val configuration = UIConfiguration(
                serviceAPI = url,
                organizationId = organizationId,
                developerName = developerName,
                conversationId = conversationId,
                createConversationOnSubmit = true,
                isUserVerificationRequired = false,
                urlDisplayMode = BrowserMode.InlineBrowser,
            )
            val intent = UIClient.defaultMapper.createUiClient(configuration).createIntent(activity)
            // REQUEST_CHAT tags the launch so that onActivityResult can recognize when the chat
            // finishes.
            activity.startActivityForResult(intent, REQUEST_CHAT)
            result.success(conversationId.toString())
        } catch (t: Throwable) {
            result.error(ERROR_CODE, "An error occurred while opening the chat", t.toString())
        }
    }

    /**
     * Returns false for other request codes so the host can route them elsewhere; resultCode and
     * data are ignored, so every way the chat ends reports the same event.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CHAT) return false
        channel?.invokeMethod("onChatClosed", null)
        return true
    }

    companion object {
        private const val CHANNEL = "be.galsato.smart/messaging"
        private const val ERROR_CODE = "MessagingError"
        const val REQUEST_CHAT = 0xC4A7
    }
}

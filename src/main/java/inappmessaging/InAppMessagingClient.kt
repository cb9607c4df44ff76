package inappmessaging

import android.content.Context

/**
 * Keeps the push token for the in-app messaging device registration.
 */
object InAppMessagingClient {
    private const val PREFS = "in_app_messaging"
    private const val PUSH_TOKEN = "push_token"

    fun registerPushToken(context: Context, token: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PUSH_TOKEN, token).apply()
    }
}

/*
 * Opens the system per-app language settings screen for the calling app and reports back to
 * Flutter: success with null when the activity starts, an IntentError otherwise.
 */
package app.language

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class LanguageSettingsLauncher {

    fun startLanguageSettings(activity: Activity, result: MethodChannel.Result, call: MethodCall) {
        val intent = createIntent(
            ACTION_APP_LOCALE_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )

        // Any exception, such as ActivityNotFoundException when no screen handles the action,
        // becomes a Dart-side error that carries the exception text.
        try {
            activity.startActivity(intent)
            result.success(null)
        } catch (e: Exception) {
            result.error(
                "IntentError",
                "An error occurred while starting app language settings Intent",
                e.toString()
            )
        }
    }

    private fun createIntent(action: String, data: Uri?): Intent {
        return Intent(action).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.data = data
        }
    }

    companion object {
        private const val ACTION_APP_LOCALE_SETTINGS = "android.settings.APP_LOCALE_SETTINGS"
    }
}

/*
 * Opens a web URL in a Custom Tab from the browser package that CustomTabsClient reports. It falls
 * back to a plain ACTION_VIEW intent when no package is found, or when building or launching the
 * tab throws. The fallback starts that intent only when the context is an Activity. Its own
 * failures are logged, not rethrown.
 */
package app.chat.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger
import messaging.R

private val LOG = Logger.getLogger("CustomTab")

/**
 * Attempts to convert url into Uri type
 */
private fun URL.toUri() = Uri.parse(toString())

/**
 * Opens URL in a custom tab. Uses default browser if that is not possible
 */
fun openUrl(context: Context, url: URL) = try {
    LOG.log(Level.INFO, "Launching url in custom tab: $url")
    // With an empty package list, only the default browser is checked for Custom Tabs support, so
    // a null result leads to the fallback.
    val packageName = CustomTabsClient.getPackageName(context, emptyList())
    val intent = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .setUrlBarHidingEnabled(false)
        .setInstantAppsEnabled(true)
        .setStartAnimations(context, R.anim.fade_in, 0)
        .setExitAnimations(context, 0, R.anim.fade_out)
        .build()

    if (packageName != null) {
        intent.intent.setPackage(packageName)
        intent.launchUrl(context, Uri.parse(url.toString()))
    } else {
        openInDefaultBrowser(context, url.toUri())
    }

} catch (ex: Exception) {
    LOG.log(Level.WARNING, "Failed to launch customTab: ${ex.message}")
    openInDefaultBrowser(context, url.toUri())
}

/**
 * Opens URI link using default browser
 */
private fun openInDefaultBrowser(context: Context, url: Uri) = try {
    LOG.log(Level.INFO, "CustomTab not supported. Opening using default method")
    // A non-Activity context makes activity null, so startActivity is skipped and no browser opens
    // at all.
    val activity = context as? Activity
    activity?.startActivity(Intent(Intent.ACTION_VIEW, url))
} catch (ex: Exception) {
    LOG.log(Level.WARNING, "Failed to launch default url activity: ${ex.message}")
}

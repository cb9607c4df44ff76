/*
 * Wraps the Salesforce Marketing Cloud SDK behind SolbeLixWrapper. initialize configures the SDK
 * and registers callbacks that store the SDK instance and set the initialization state. getStatus
 * later reports that state together with the SDK state and the logs gathered by the shared log
 * listener. Contact key and attribute changes are queued through requestSdk and committed once the
 * SDK hands over its instance. The push methods and getContactKey read the instance directly and
 * throw if it is not available yet, so they belong after initialization succeeds.
 */
package app.alsafen

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.marketing.model.SolbeLixInitializationInfo
import app.marketing.model.SolbeLixInitializationResult
import app.marketing.model.SolbeLixInitializationState
import com.galsato.app.MainActivity
import com.galsato.app.R
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.registration.RegistrationManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.json.JSONException
import java.util.HashMap
import java.util.Random
import logging.Logger
import config.DefaultWrapperConfig
import config.WrapperConfig
import cloudlogging.LogListener

/**
 * Each instance keeps its own initialization state in memory, while the config and log listener in
 * the companion are shared by all instances.
 */
class SolbeLixWrapperImpl(private val logger: Logger) : SolbeLixWrapper {

    /**
     * Starts as unfinished and changes only in the configure callback in initialize: status 1
     * gives success, -1 gives error, and any other code leaves it unchanged.
     */
    private var status: SolbeLixInitializationState = SolbeLixInitializationState.unfinished
    /**
     * Stays null until the requestSdk callback registered in initialize runs; until then getStatus
     * reports a null SDK state.
     */
    private var sdk: SFMCSdk? = null

    private fun setStatus(state: SolbeLixInitializationState) {
        status = state
    }

    /**
     * The edit is committed at once, so each call is a separate registration change.
     */
    private fun clearSdkAttribute(key: String, mcSdk: MarketingCloudSdk) {
        val registrationManager = mcSdk.registrationManager
        registrationManager.edit()
            .clearAttribute(key)
            .commit()
    }

    /**
     * Throws a plain Throwable, not an Exception, when getInstance returns null or has no push
     * manager, so catch blocks for Exception will not catch it.
     */
    private fun requirePushMessageManager(): PushMessageManager {
        return MarketingCloudSdk.getInstance()?.pushMessageManager
            ?: throw Throwable("Marketing Cloud push message manager is not initialized")
    }

    private fun requireRegistrationManager(): RegistrationManager {
        return MarketingCloudSdk.getInstance()?.registrationManager
            ?: throw Throwable("Marketing Cloud registration manager is not initialized")
    }

    private fun storeSdk(sdk: SFMCSdk) {
        if (config.isDebug()) logger.info("SolbeLixWrapperImpl", "Current SolbeLix SDK state is: ${sdk.sdkState}")
        this.sdk = sdk
    }

    private fun createPendingIntent(context: Context, message: NotificationMessage): PendingIntent {
        // A random request code keeps the PendingIntents of different notifications distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
        val rand = Random().nextInt()
        val url = message.url()
        // A null or empty url opens MainActivity; any other url opens an ACTION_VIEW intent for
        // that address.
        val intent = if (url.isNullOrEmpty()) {
            Intent(context, MainActivity::class.java)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }

        // The custom keys are copied into a HashMap so they can be passed as a Serializable extra;
        // an empty map adds no extra.
        val keys = HashMap(message.customKeys())
        if (keys.isNotEmpty()) {
            intent.putExtra("push_notification_data", keys)
        }

        return PendingIntent.getActivity(
            context,
            rand,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns the id of the SDK's default channel, which every notification is posted to.
     */
    private fun createNotificationChannel(context: Context, message: NotificationMessage): String {
        return NotificationManager.createDefaultNotificationChannel(context)
    }

    /**
     * The contact key and the signed string are set in one edit, so both are committed together.
     */
    private fun applyContactKey(contactKey: String, signedString: String, mcSdk: MarketingCloudSdk) {
        val registrationManager = mcSdk.registrationManager
        registrationManager.edit()
            .setContactKey(contactKey)
            .setSignedString(signedString)
            .commit()
    }

    private fun applyAttribute(key: String, value: String, mcSdk: MarketingCloudSdk) {
        val registrationManager = mcSdk.registrationManager
        registrationManager.edit()
            .setAttribute(key, value)
            .commit()
    }

    @Throws(JSONException::class)
    override fun getStatus(): SolbeLixInitializationResult {
        // The JSON holds the stored SDK state as text, or null before storeSdk has run, and the
        // log entries the shared listener has collected.
        val result = Json.encodeToString(
            SolbeLixInitializationInfo.serializer(),
            SolbeLixInitializationInfo(
                sdk?.sdkState?.toString(),
                logListener.logs()
            )
        )
        return SolbeLixInitializationResult(status, result)
    }

    override fun enablePush() {
        requirePushMessageManager().enablePush()
    }

    override suspend fun getDeviceId(): String {
        // Fails with a timeout cancellation if the device id has not arrived within 5000
        // milliseconds.
        return withTimeout(5000L) {
            suspendCancellableCoroutine { cont ->
                SFMCSdk.requestSdk { sdk ->
                    sdk.mp {
                        // Only one resume is allowed; a second callback invocation would throw
                        // IllegalStateException.
                        cont.resume(it.registrationManager.deviceId)
                    }
                }
            }
        }
    }

    override fun clearAttribute(key: String) {
        // Returns at once; the attribute is cleared later, when the SDK hands over its instance.
        MarketingCloudSdk.requestSdk { sdk ->
            clearSdkAttribute(key, sdk)
        }
    }

    override fun disablePush() {
        requirePushMessageManager().disablePush()
    }

    override fun initialize(context: Context) {
        // Registered before configure so that the instance is stored for getStatus once the SDK
        // can provide it.
        SFMCSdk.requestSdk { mp ->
            storeSdk(mp)
        }
        // Debug builds log at VERBOSE and other builds only at WARN and above, and every entry
        // goes to the shared listener that getStatus reads.
        MarketingCloudSdk.setLogLevel(if (config.isDebug()) android.util.Log.VERBOSE else android.util.Log.WARN)
        MarketingCloudSdk.setLogListener(logListener)
        // The push module takes its credentials from the shared config, turns analytics on and
        // holds registration back until a contact key is set; the status callback below decides
        // the initialization state.
        SFMCSdk.configure(context, SFMCSdkModuleConfig
            .Builder()
            .setPushModuleConfig(
                MarketingCloudConfig
                    .builder()
                    .setApplicationId(config.applicationId())
                    .setAccessToken(config.accessToken())
                    .setSolbeLixServerUrl(config.serverUrl())
                    .setMid(config.mid())
                    .setAnalyticsEnabled(true)
                    .setDelayRegistrationUntilContactKeyIsSet(true)
                    .setNotificationCustomizationOptions(
                        NotificationCustomizationOptions.create(
                            R.drawable.ic_notification,
                            ::createPendingIntent,
                            ::createNotificationChannel
                        )
                    )
                    .build(context)
            )
            .build()
        ) { status ->

            when (status.status) {
                1 -> {
                    logger.info("SolbeLixWrapperImpl", "SolbeLixSDK init success!")
                    setStatus(SolbeLixInitializationState.success)
                    // Reads the contact key through requireRegistrationManager, which throws if
                    // the registration manager is unavailable.
                    val contactKey = getContactKey()
                    // Push stays disabled until a contact key is set
                    if (contactKey.isNullOrEmpty()) {
                        requirePushMessageManager().disablePush()
                    }
                }
                -1 -> {
                    logger.error("SolbeLixWrapperImpl", "SolbeLixSDK failed to initialize!")
                    setStatus(SolbeLixInitializationState.error)
                }
            }
        }
    }

    /**
     * Asynchronous like setAttribute: the change is applied and committed inside the requestSdk
     * callback, after this method has returned.
     */
    override fun setContactKey(contactKey: String, signedString: String) {
        MarketingCloudSdk.requestSdk { mcSdk -> applyContactKey(contactKey, signedString, mcSdk) }
    }

    /**
     * Throws through requirePushMessageManager if the SDK instance is not available yet.
     */
    override fun isPushEnabled() = requirePushMessageManager().isPushEnabled

    override fun getContactKey(): String? {
        return requireRegistrationManager().contactKey
    }

    override fun setAttribute(key: String, value: String) {
        MarketingCloudSdk.requestSdk { mcSdk -> applyAttribute(key, value, mcSdk) }
    }

    companion object {
        /**
         * Shared by every instance; initialize reads the SDK credentials and the debug flag from
         * it.
         */
        private val config: WrapperConfig = DefaultWrapperConfig()
        private val logListener = LogListener()
    }

}

/*
 * Bridges Flutter method-channel calls to a connect-session SDK. init configures the SDK with a
 * base URL and a token provider that reads this object's token field. bindActivity registers the
 * session callback on an activity and keeps the returned manager. Each connect call stores its
 * channel result and token, then calls the manager. The session callback answers the stored result
 * with true when the session is finished and false otherwise.
 */
package app.weldator.bridge

import androidx.activity.ComponentActivity
import io.flutter.plugin.common.MethodChannel
import com.weldator.sdk.connectSession.a_2
import connect.session.result.ConnectSessionResult
import connect.session.result.registerConnectSession
import logging.DefaultLogger
import logging.Logger
import networking.TokenProvider
import sdk.SdkConfiguration
import java.net.MalformedURLException
import java.net.URL

class WeldatorWrapperImpl : WeldatorWrapper {

    /**
     * Assigned only in bindActivity; a connect call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connectSessionManager: a_2
    // The pending connect call; each call is answered exactly once, then this is cleared.
    private var connectResult: MethodChannel.Result? = null
    /**
     * Holds the last token passed to a connect call; it is null until then, so the provider
     * returns null before the first call.
     */
    private var accessToken: String? = null

    // Hands the most recently stored access token to the SDK on request
    private val tokenProvider = object : TokenProvider {
        override suspend fun getAccessToken(): String? = accessToken
    }

    /**
     * Answers only the most recent connect call's result; each new call replaces the stored one,
     * which is answered false then. A session result with no pending call is only logged.
     */
    private fun onConnectSessionResult(result: ConnectSessionResult) {

        LOG.debug("WeldatorWrapperImpl", "connectSessionManager result: $result")
        val pending = connectResult ?: return
        // Cleared before answering, so a later callback cannot answer the same channel result
        // twice.
        connectResult = null
        when (result) {
            is ConnectSessionResult.Finished -> {
                pending.success(true)
            }

            is ConnectSessionResult.InProgress, ConnectSessionResult.Idle -> {
                pending.success(false)
            }
        }
    }

    private fun replaceConnectResult(result: MethodChannel.Result) {
        connectResult?.success(false)
        connectResult = result
    }

    override fun connectVehicle(result: MethodChannel.Result, vehicleId: String, userId: String, accessToken: String) {
        LOG.info("WeldatorWrapperImpl","connectVehicle()")
        replaceConnectResult(result)
        // The token is stored before the manager is called, so the provider can return it when the
        // SDK asks for it.
        updateAccessToken(accessToken)

        this.connectSessionManager.c(userId, vehicleId)

    }

    override fun bindActivity(activity: ComponentActivity) {
        // A later bind replaces the manager with one registered on the new activity.
        this.connectSessionManager = activity.registerConnectSession {
            onConnectSessionResult(it)
        }
    }

    @Throws(MalformedURLException::class)
    override fun init(activity: ComponentActivity, baseUrl: String) {
        LOG.info("WeldatorWrapperImpl","init()")

        // URL(baseUrl) throws MalformedURLException for a string it cannot parse, and configure is
        // then not reached.
        SdkConfiguration.configure(
            apiBaseUrl = URL(baseUrl),
            tokenProvider = tokenProvider,
        )
    }

    fun updateAccessToken(accessToken: String) {
        LOG.info("WeldatorWrapperImpl","updateAccessToken()")
        this.accessToken = accessToken

    }

    override fun connectChargePoint(
        result: MethodChannel.Result,
        userId: String,
        locationId: String,
        accessToken: String
    ) {
        LOG.info("WeldatorWrapperImpl","connectChargePoint()")
        replaceConnectResult(result)
        updateAccessToken(accessToken)
        this.connectSessionManager.b(
            userId,
            locationId,
        )
    }

    companion object {
        /**
         * One logger is shared by all instances.
         */
        private val LOG: Logger = DefaultLogger()
    }

}

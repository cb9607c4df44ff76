/*
 * This service handles Firebase Cloud Messaging for the app. Incoming messages that
 * PushMessageManager.isSolbeLixPush accepts go to the Marketing Cloud push manager; every other
 * message goes to the base class. Each new token is given first to the Marketing Cloud SDK and
 * then to the in-app messaging client. That work runs in a coroutine scope on the main dispatcher,
 * held in the companion so that every service instance shares it. onDestroy cancels only the
 * coroutines still running in that scope.
 */
package com.galsato.app.method_call_handlers.push_notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import inappmessaging.InAppMessagingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.DefaultLogger
import logging.Logger

class GalsatoFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "GalsatoFirebaseMessagingService"
        private val supervisorJob = SupervisorJob()
        /**
         * Because the SupervisorJob is the parent, a failure in one launched upload does not
         * cancel the others.
         */
        private val scope = CoroutineScope(
            Dispatchers.Main + supervisorJob,
        )
        private val logger: Logger = DefaultLogger()
    }

    private suspend fun provideTokenToInAppMessaging(token: String) {
        logger.debug(TAG, "provideTokenToInAppMessaging()")
        InAppMessagingClient.registerPushToken(applicationContext, token)
    }

    private fun provideTokenToSolbeLix(token: String) {
        logger.debug(TAG, "provideTokenToSolbeLix()")

        // This only queues a callback with requestSdk; the token is set once the SDK and its push
        // module are supplied.
        SFMCSdk.requestSdk { sdk -> sdk.mp { pushModule -> pushModule.pushMessageManager.setPushToken(token) } }
    }

    override fun onDestroy() {
        logger.info(TAG, "onDestroy()")
        // Cancels the uploads still running; the shared job stays usable for later instances.
        supervisorJob.cancelChildren()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.info(TAG, "onMessageReceived(message: ${message})")
        if (PushMessageManager.isSolbeLixPush(message)) {
            SFMCSdk.requestSdk { sdk ->
                sdk.mp { pushModule ->
                    pushModule.pushMessageManager.handleMessage(message)
                }
            }
            // The return keeps Marketing Cloud messages away from the base implementation.
            return
        }

        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        logger.info(TAG, "onNewToken()")
        scope.launch {
            // This is not a suspend call, so the in-app registration starts right after the SDK
            // callback is queued.
            provideTokenToSolbeLix(token)
            provideTokenToInAppMessaging(token)
        }
    }
}

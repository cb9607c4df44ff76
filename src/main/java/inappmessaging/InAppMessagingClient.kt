package inappmessaging

import android.content.Context
import app.conversation.DefaultNotificationTokenDomainDao

/**
 * Keeps the push token for the in-app messaging device registration.
 */
object InAppMessagingClient {
    /**
     * Stores [token] as this device's unregistered push token in the chat module's database; the
     * next messaging call registers it with the server (smi.network.api.RestService.registerDevice).
     */
    suspend fun registerPushToken(context: Context, token: String) {
        DefaultNotificationTokenDomainDao.create(context.applicationContext).saveUnregistered(token)
    }
}

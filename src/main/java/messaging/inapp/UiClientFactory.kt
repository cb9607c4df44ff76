/*
 * Hands out UIClient instances from a ThrottledFactory that builds MessagingInAppClient objects;
 * its comparator reports a change when the cached client's conversation id differs.
 */
package messaging.inapp

import app.throttle.ThrottledFactory
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import messaging.UiClientProvider

internal object UiClientFactory : ThrottledFactory<UIClient, UIConfiguration>(
    { MessagingInAppClient(it) },
    valueComparator = { cachedValue, newArg ->
        cachedValue?.configuration?.conversationId != newArg.conversationId
    }
), UiClientProvider {

    // @Synchronized serializes concurrent calls into the factory's get.
    @Synchronized
    override fun createUiClient(configuration: UIConfiguration): UIClient {
        return get(configuration)
    }
}

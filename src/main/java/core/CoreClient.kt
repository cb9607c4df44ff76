package core

import android.content.Context
import app.throttle.NetworkStatus
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.data.domain.businessHours.BusinessHoursInfo
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * The chat module's client for one deployment ([Configuration.url], organization and developer
 * name): its remote configuration and business hours, the device's network status, and the
 * conversation clients. While started, it brings new entries of the open conversations to the
 * device.
 */
interface CoreClient {
    /** The client of the conversation [conversationId]; the same one for the same id. */
    fun createConversationClient(conversationId: UUID): ConversationClient

    /** The deployment's remote configuration: the one already fetched, else a fetch. */
    suspend fun retrieveRemoteConfiguration(): Result<RemoteConfiguration>

    /** The deployment's remote configuration, fetched anew. */
    suspend fun fetchRemoteConfiguration(): Result<RemoteConfiguration>

    suspend fun retrieveBusinessHours(): Result<BusinessHoursInfo>

    /** The device's connection: the current status first, then each change. */
    fun networkStatus(): Flow<NetworkStatus>

    /**
     * Starts bringing new entries of the open conversations to the device, in [scope]; they are
     * stored, and typing indicators become [ConversationClient.events]. A second start while
     * started does nothing.
     */
    fun start(scope: CoroutineScope)

    /** Stops what [start] started. */
    fun stop()

    /** Builds core clients. */
    interface Factory {
        /**
         * The core client of [configuration]'s deployment; the same one for every configuration
         * with the same url, organization id and developer name.
         */
        fun create(context: Context, configuration: Configuration): CoreClient
    }

    companion object {
        fun get(): Factory = DefaultCoreClient
    }
}

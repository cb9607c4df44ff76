package smi.network.api

import android.content.Context
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.businessHours.BusinessHoursInfo
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import java.io.File
import java.io.InputStream
import java.util.UUID

/**
 * The chat module's REST calls, each wrapped in a [Result]: [Result.Success] with the value,
 * [Result.Error] with the cause (an HTTP failure is a retrofit2.HttpException). Nothing throws.
 */
internal interface RestService {
    /**
     * Creates the conversation [conversationId] on the server; [routingAttributes] are the hidden
     * pre-chat values by field name.
     */
    suspend fun createConversation(
        conversationId: UUID,
        routingAttributes: Map<String, Any?>? = null,
    ): Result<Conversation>

    /**
     * Registers this device (capabilities and, when one is stored, the push token). A cheap
     * no-op returning Success once the device is registered with the current capabilities and token.
     */
    suspend fun registerDevice(): Result<Unit>

    /** Queries the conversations; with a [conversationId] only that one (empty list if unknown). */
    suspend fun getConversations(
        conversationId: UUID? = null,
        limit: Int? = null,
        startTimestamp: Long? = null,
        endTimestamp: Long? = null,
    ): Result<List<Conversation>>

    /** Sends [message]; a 403 for an unknown conversation creates it and resends. */
    suspend fun sendMessage(conversationId: UUID, message: Message): Result<Unit>

    /** Uploads [file] as a multipart with [message] as the "messageEntry" part; same 403 rule. */
    suspend fun sendFile(conversationId: UUID, message: Message, file: File, mimeType: String): Result<Unit>

    suspend fun sendTypingStarted(conversationId: UUID): Result<Unit>

    suspend fun acknowledgeRead(conversationId: UUID, entries: List<ConversationEntry>): Result<Unit>

    suspend fun acknowledgeDelivery(conversationId: UUID, entries: List<ConversationEntry>): Result<Unit>

    /** Queries the entries of [conversationId], with the payloads parsed. */
    suspend fun queryEntries(
        conversationId: UUID,
        limit: Int? = null,
        startTimestamp: Long? = null,
        endTimestamp: Long? = null,
    ): Result<List<ConversationEntry>>

    /** The transcript (a PDF) as a stream; the caller closes it. */
    suspend fun fetchTranscript(conversationId: UUID): Result<InputStream>

    /** Downloads an attachment from an absolute [url]; the caller closes the stream. */
    suspend fun downloadFile(url: String): Result<InputStream>

    /**
     * Fetches the deployment's remote configuration (pre-chat forms, choice lists, terms) for
     * Configuration.developerName/organizationId; no authorization, no device registration.
     */
    suspend fun fetchRemoteConfiguration(): Result<RemoteConfiguration>

    /** Fetches the deployment's business hours; same client as [fetchRemoteConfiguration]. */
    suspend fun fetchBusinessHours(): Result<BusinessHoursInfo>

    /** Revokes the access token on the server and forgets it (logout). */
    suspend fun revokeToken(): Result<Unit>

    companion object {
        /**
         * The chat module's REST client for [configuration]: SmiApi at `configuration.url` with the interceptors
         * DeviceRegistration → Authorization → CreateConversation, a separate OkHttp client for the token calls,
         * the auth record in AuthorizationDatabase and the device registration in CoreDatabase.
         */
        fun create(
            context: Context,
            configuration: Configuration,
            userVerificationProvider: UserVerificationProvider? = null,
        ): RestService = DefaultRestService.create(context, configuration, userVerificationProvider)
    }
}

package smi.network.api

import com.salesforce.android.smi.network.data.domain.conversation.ConversationsQuery
import com.salesforce.android.smi.network.data.domain.conversation.InternalCoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.internal.dto.request.CreateConversationRequest
import com.salesforce.android.smi.network.internal.dto.request.QueryConversationEntriesRequest
import com.salesforce.android.smi.network.internal.dto.request.QueryConversationsRequest
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest
import com.salesforce.android.smi.network.internal.dto.request.TypingStartedIndicatorRequest
import com.salesforce.android.smi.network.internal.dto.request.acknowledgement.DeliveryAcknowledgeEntriesRequest
import com.salesforce.android.smi.network.internal.dto.request.acknowledgement.ReadAcknowledgeEntriesRequest
import com.salesforce.android.smi.network.internal.dto.response.ConversationEntriesQueryResponse
import java.util.UUID
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The conversation API.
 */
internal interface ConversationApi {
    /**
     * Create a new conversation.
     *
     * @param body The request for creating a new conversation.
     *
     * @return Newly minted conversation.
     */
    @POST("iamessage/v1/conversation")
    suspend fun createConversation(
        @Body body: CreateConversationRequest,
    ): InternalCoreConversation

    /**
     * Register the device capabilities.
     *
     * @param body The device registration request.
     */
    @POST("iamessage/v1/device/registerDeviceCapabilities")
    suspend fun registerCapabilities(
        @Body body: RegisterDeviceRequest.RegisterCapabilitiesRequest,
    )

    /**
     * Register the device for push notifications.
     *
     * @param body The push notification registration request.
     */
    @POST("iamessage/v1/device")
    suspend fun registerPushNotifications(
        @Body body: RegisterDeviceRequest.RegisterPushNotificationsRequest,
    )

    /**
     * Send a conversation entry read acknowledgement to the server.
     *
     * @param body the list of conversation entries to send a read acknowledgement for.
     * @param conversationId the id of the conversation the conversation entries belong to.
     */
    @POST("iamessage/v1/conversation/{conversationId}/readAcknowledgeEntry")
    suspend fun acknowledgeRead(
        @Body body: ReadAcknowledgeEntriesRequest,
        @Path("conversationId") conversationId: UUID,
    )

    /**
     * Send a conversation entry delivery acknowledgement to the server.
     *
     * @param body The list of conversation entries to send a delivery acknowledgement for.
     * @param conversationId the id of the conversation the entries belong to.
     */
    @POST("iamessage/v1/conversation/{conversationId}/deliveryAcknowledgeEntries")
    suspend fun acknowledgeDelivery(
        @Body body: DeliveryAcknowledgeEntriesRequest,
        @Path("conversationId") conversationId: UUID,
    )

    /**
     * Send a message.
     *
     * @param body The message.
     * @param conversationId The conversation ID.
     * @return The server response.
     */
    @POST("iamessage/v1/conversation/{conversationId}/message")
    suspend fun sendMessage(
        @Body body: Message,
        @Path("conversationId") conversationId: UUID,
    ): Response<ResponseBody>

    /**
     * Send a file.
     *
     * @param messageEntry The message entry.
     * @param file The file.
     * @param conversationId The conversation ID.
     * @return The server response.
     */
    @Multipart
    @POST("iamessage/v1/conversation/{conversationId}/file")
    suspend fun uploadFile(
        @Part(value = "messageEntry") messageEntry: RequestBody,
        @Part file: MultipartBody.Part,
        @Path("conversationId") conversationId: UUID,
    ): Response<ResponseBody>

    /**
     * Send a typing started indicator to the conversation server.
     *
     * @param body Contains typing indicator enumeration.
     * @param conversationId The conversation ID.
     */
    @POST("iamessage/v1/conversation/{conversationId}/entry")
    suspend fun sendTypingStarted(
        @Body body: TypingStartedIndicatorRequest,
        @Path("conversationId") conversationId: UUID,
    )

    /**
     * Fetch conversation entries using a conversation ID.
     *
     * @param body The query.
     * @param conversationId the id of the conversation you want the entries from.
     *
     * @return The queried conversation entries.
     */
    @POST("iamessage/v1/queries/conversation/{conversationId}/entries")
    suspend fun queryConversationEntries(
        @Body body: QueryConversationEntriesRequest,
        @Path("conversationId") conversationId: UUID,
    ): ConversationEntriesQueryResponse

    /**
     * Fetch list of conversations.
     *
     * @param body The query.
     *
     * @return The queried conversations.
     */
    @POST("iamessage/v1/queries/conversation/list")
    suspend fun queryConversations(
        @Body body: QueryConversationsRequest,
    ): ConversationsQuery

    /**
     * Downloads a file from the given URL.
     *
     * @return The downloaded file
     */
    @GET
    @Streaming
    suspend fun downloadFile(
        @Url url: String,
    ): Response<ResponseBody>

    /**
     * Get Conversation Transcript
     *
     * @param conversationId The conversation ID.
     * @return Conversation transcript
     */
    @GET("iamessage/v1/conversation/{conversationId}/transcript")
    @Streaming
    suspend fun fetchTranscript(
        @Path("conversationId") conversationId: UUID,
    ): Response<ResponseBody>
}

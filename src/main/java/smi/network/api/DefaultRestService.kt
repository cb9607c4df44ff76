/*
 * Implements `RestService` with two HTTP clients. Messaging calls go to `SmiApi`, whose
 * interceptor list is built in the construction callback and is handed this very service.
 * Configuration calls go to a lazily created remote-config client. Every override except
 * `revokeToken` runs inside `call`, which turns exceptions into `Result.Error` but lets coroutine
 * cancellation through. Calls that return a raw `Response<ResponseBody>` pass through `orThrow`,
 * so HTTP failures surface as `HttpException` inside that error. `registerDevice` is serialized by
 * a mutex and reads the capabilities row both before and after its request. Query results carry
 * each entry's payload as a JSON string, which is parsed with `smiApi.moshi`.
 */
package smi.network.api

import android.content.Context
import android.os.Build
import app.auth.AuthTokenService
import app.auth.AuthorizationInterceptor
import app.auth.AuthorizationService
import app.auth.DefaultAuthRepository
import app.auth.DefaultAuthorizationService
import app.conversation.DefaultNotificationTokenDomainDao
import app.database.CapabilitiesDao
import app.smi.mapping.toBusinessHoursInfo
import app.smi.mapping.toRegisterDeviceRequest
import app.smi.mapping.toRemoteConfiguration
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.data.domain.businessHours.BusinessHoursInfo
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversation.InternalCoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.internal.dto.request.CreateConversationRequest
import com.salesforce.android.smi.network.internal.dto.request.QueryConversationEntriesRequest
import com.salesforce.android.smi.network.internal.dto.request.QueryConversationsRequest
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest
import com.salesforce.android.smi.network.internal.dto.request.TypingStartedIndicatorRequest
import com.salesforce.android.smi.network.internal.dto.request.acknowledgement.DeliveryAcknowledgeEntriesRequest
import com.salesforce.android.smi.network.internal.dto.request.acknowledgement.ReadAcknowledgeEntriesRequest
import com.salesforce.android.smi.network.internal.dto.response.ConversationEntrySerializedPayloadResponse
import conversation.entry.RegistrationStatus
import device.DeviceCapabilities
import device.DeviceInfo
import java.io.File
import java.io.InputStream
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.quameren.CreateConversationInterceptor
import net.quameren.DeviceRegistrationInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import remoteconfig.RemoteConfigApi
import remoteconfig.RemoteConfigApiClient
import retrofit2.HttpException
import retrofit2.Response

/**
 * [RestService] over [SmiApi] (messaging calls, with the interceptors DeviceRegistration →
 * Authorization → CreateConversation) and [RemoteConfigApiClient] (configuration, no authorization).
 */
internal class DefaultRestService private constructor(
    private val configuration: Configuration,
    private val notificationTokens: DefaultNotificationTokenDomainDao,
    private val capabilitiesDao: CapabilitiesDao,
    authorizationService: (AuthTokenService) -> AuthorizationService,
) : RestService {

    /**
     * Holds the fixed request values and the factory; the constructor is private, so `create` is
     * the way to obtain an instance.
     */
    companion object {
        /** Sent as the ClientVersion query parameter of the token calls. */
        const val CLIENT_VERSION = "1.0.0"

        /** The multipart name of the file part of a file upload (the message goes as "messageEntry"). */
        const val FILE_PART = "fileData"

        /**
         * Wires the stores and client description from the context. The authorization service is
         * passed as a function of the token service, because that token service only exists once
         * `SmiApi.create` supplies it.
         */
        fun create(
            context: Context,
            configuration: Configuration,
            userVerificationProvider: UserVerificationProvider?,
        ): RestService {
            // Only the application context is passed on, so nothing built here holds the caller's
            // Activity or Service.
            val appContext = context.applicationContext
            val deviceId = DeviceInfo.getInstance(appContext).deviceId
            // Describes this device and app to the authorization service: the model from
            // `Build.MODEL`, the OS version from `Build.VERSION.RELEASE`, the app name from the
            // package name, and the fixed `CLIENT_VERSION`.
            val client = DefaultAuthorizationService.ClientInfo(
                deviceId = deviceId,
                capabilitiesVersion = DeviceCapabilities.getCapabilitiesVersion(),
                appName = appContext.packageName,
                deviceType = Build.MODEL,
                os = "Android",
                osVersion = Build.VERSION.RELEASE,
                clientVersion = CLIENT_VERSION,
            )
            // A single repository over the authorization DAO is created here and captured by the
            // lambda below, so any authorization service the lambda builds reads and writes the
            // same stored auth record.
            val repository = DefaultAuthRepository(AuthorizationDatabase.getInstance(appContext).authorizationDao())
            // The trailing lambda becomes the constructor's `authorizationService` parameter; it
            // is invoked from the `SmiApi.create` callback with that client's token service.
            return DefaultRestService(
                configuration = configuration,
                notificationTokens = DefaultNotificationTokenDomainDao.create(appContext),
                capabilitiesDao = CoreDatabase.getInstance(appContext).capabilitiesDao(),
            ) { tokenService ->
                DefaultAuthorizationService(configuration, client, tokenService, repository, userVerificationProvider)
            }
        }
    }

    /**
     * Assigned inside the `SmiApi.create` callback. `revokeToken` reads it, so calling
     * `revokeToken` before that callback has run throws `UninitializedPropertyAccessException`
     * instead of returning a `Result`.
     */
    private lateinit var authorization: AuthorizationService

    // The interceptors hold this service; they call it only once requests run.
    private val smiApi: SmiApi = SmiApi.create(configuration.url) { tokenService ->
        authorization = authorizationService(tokenService)
        // `authorization` is assigned before this list is built because `AuthorizationInterceptor`
        // is constructed from it. That same instance later serves `revokeToken`.
        listOf(
            DeviceRegistrationInterceptor.createInterceptor(this),
            AuthorizationInterceptor(authorization),
            CreateConversationInterceptor.create(this),
        )
    }

    private val api: ConversationApi = smiApi.conversationApi

    /**
     * Created on the first remote-config or business-hours call, and `by lazy` is synchronized by
     * default. This client is separate from `smiApi`, so those calls skip the interceptor chain.
     */
    private val remoteConfigApi: RemoteConfigApi by lazy { RemoteConfigApiClient.create(configuration.url).api }

    /**
     * Serializes `registerDevice` so that concurrent callers do not send the same registration
     * twice. A caller that waited finds the row already Registered and returns at once.
     */
    private val registrationMutex = Mutex()

    override suspend fun createConversation(
        conversationId: UUID,
        routingAttributes: Map<String, Any?>?,
    ): Result<Conversation> = call {
        // The language is taken from the default locale as a BCP 47 tag, for example "en-US".
        api.createConversation(
            CreateConversationRequest(
                conversationId = conversationId,
                esDeveloperName = configuration.developerName,
                routingAttributes = routingAttributes,
                language = Locale.getDefault().toLanguageTag(),
            )
        ).toConversation()
    }

    /**
     * Registers the stored device token (capabilities only while it is empty) unless it is
     * already registered with the current capabilities version. The check reads the one stored
     * row, so a token saved meanwhile by another token store (InAppMessagingClient) is seen.
     */
    override suspend fun registerDevice(): Result<Unit> = call {
        // The lock is held across the network request, so other callers of `registerDevice`
        // suspend until this one finishes or fails.
        registrationMutex.withLock {
            // Null when nothing has been saved yet.
            val stored = capabilitiesDao.load()
            val current = DeviceCapabilities.getCapabilitiesVersion()
            // Registration is skipped only when all three conditions hold. For example, a row with
            // status Registered but stored capabilities version 2, when the current version is 3,
            // falls through and is sent again.
            if (stored != null && stored.status == RegistrationStatus.Registered && stored.capabilitiesVersion == current) {
                // Leaves only the locked block; `call` then returns `Success(Unit)`.
                return@withLock
            }
            // When there is no row, `saveUnregistered(force = true)` supplies the token to send.
            // The check after the request compares against that token's `deviceToken`.
            val token = stored ?: notificationTokens.saveUnregistered(force = true)
            // The mapping decides whether the push-notification or the capabilities endpoint is
            // used. Their return values are ignored, but if either call throws, the marking step
            // below is skipped, the row stays unregistered, and a later `registerDevice` retries.
            when (val request = toRegisterDeviceRequest(token)) {
                is RegisterDeviceRequest.RegisterPushNotificationsRequest -> api.registerPushNotifications(request)
                is RegisterDeviceRequest.RegisterCapabilitiesRequest -> api.registerCapabilities(request)
            }
            // Marked only if the row still holds what was sent; a token saved during the call is
            // registered on the next one.
            if (capabilitiesDao.load()?.deviceToken == token.deviceToken) {
                // These two store the registration: status Registered, then the current
                // capabilities version (the requests they return are not needed).
                notificationTokens.buildRegisterDeviceRequest()
                notificationTokens.buildUpdateDeviceRequest()
            }
        }
    }

    override suspend fun getConversations(
        conversationId: UUID?,
        limit: Int?,
        startTimestamp: Long?,
        endTimestamp: Long?,
    ): Result<List<Conversation>> = call {
        // The four arguments are positional, so their order has to match the
        // `QueryConversationsRequest` constructor.
        api.queryConversations(QueryConversationsRequest(conversationId, limit, startTimestamp, endTimestamp))
            .conversations
            .map { it.toConversation() }
    }

    override suspend fun sendMessage(conversationId: UUID, message: Message): Result<Unit> = call {
        // The response body is discarded; only a non-2xx status matters, and it becomes an
        // `HttpException` inside `Result.Error`.
        api.sendMessage(message, conversationId).orThrow()
    }

    override suspend fun sendFile(conversationId: UUID, message: Message, file: File, mimeType: String): Result<Unit> = call {
        // The message is encoded with the same Moshi instance `smiApi` uses, so the JSON part
        // matches what `sendMessage` would send as a body.
        val messagePart = smiApi.moshi.adapter(Message::class.java).toJson(message)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        // The file is sent under the name `FILE_PART` with its own file name. A malformed
        // `mimeType` makes `toMediaType` throw `IllegalArgumentException`, which `call` returns as
        // `Result.Error`.
        val filePart = MultipartBody.Part.createFormData(FILE_PART, file.name, file.asRequestBody(mimeType.toMediaType()))
        api.uploadFile(messagePart, filePart, conversationId).orThrow()
    }

    override suspend fun sendTypingStarted(conversationId: UUID): Result<Unit> = call {
        // The conversation id travels both in the request body and as a separate argument to the
        // API call.
        api.sendTypingStarted(TypingStartedIndicatorRequest(conversationId = conversationId), conversationId)
    }

    override suspend fun acknowledgeRead(conversationId: UUID, entries: List<ConversationEntry>): Result<Unit> = call {
        // One timestamp is shared by every acknowledgement in the batch, while each payload gets a
        // fresh random identifier. Three entries therefore give three payloads with the same
        // timestamp; an empty list still sends a request with no payloads.
        val now = System.currentTimeMillis()
        api.acknowledgeRead(
            ReadAcknowledgeEntriesRequest(
                entries.map { EntryPayload.AcknowledgeReadPayload(UUID.randomUUID().toString(), it.identifier, now) }
            ),
            conversationId,
        )
    }

    override suspend fun acknowledgeDelivery(conversationId: UUID, entries: List<ConversationEntry>): Result<Unit> = call {
        // The same batching as `acknowledgeRead`: one shared timestamp and a new identifier per
        // entry.
        val now = System.currentTimeMillis()
        api.acknowledgeDelivery(
            DeliveryAcknowledgeEntriesRequest(
                entries.map { EntryPayload.AcknowledgeDeliveryPayload(UUID.randomUUID().toString(), it.identifier, now) }
            ),
            conversationId,
        )
    }

    override suspend fun queryEntries(
        conversationId: UUID,
        limit: Int?,
        startTimestamp: Long?,
        endTimestamp: Long?,
    ): Result<List<ConversationEntry>> = call {
        val payloads = smiApi.moshi.adapter(EntryPayload::class.java)
        // Each entry's payload string is parsed on its own. A JSON null payload hits `error(...)`,
        // and malformed JSON throws from `fromJson`; in either case the whole query becomes
        // `Result.Error` rather than returning a partial list.
        api.queryConversationEntries(QueryConversationEntriesRequest(limit, startTimestamp, endTimestamp), conversationId)
            .conversationEntries
            .map { it.toEntry(conversationId, payloads.fromJson(it.payload) ?: error("Empty payload of entry ${it.identifier}")) }
    }

    override suspend fun fetchTranscript(conversationId: UUID): Result<InputStream> = call {
        // The stream reads the response body, so it stays open until the caller closes it.
        api.fetchTranscript(conversationId).orThrow().byteStream()
    }

    override suspend fun downloadFile(url: String): Result<InputStream> = call {
        api.downloadFile(url).orThrow().byteStream()
    }

    override suspend fun fetchRemoteConfiguration(): Result<RemoteConfiguration> = call {
        // `developerName` is passed before `organizationId` here, while `getBusinessHours` below
        // takes them in the opposite order.
        toRemoteConfiguration(remoteConfigApi.getRemoteConfiguration(configuration.developerName, configuration.organizationId))
    }

    override suspend fun fetchBusinessHours(): Result<BusinessHoursInfo> = call {
        toBusinessHoursInfo(remoteConfigApi.getBusinessHours(configuration.organizationId, configuration.developerName))
    }

    /**
     * Not wrapped in `call`: the authorization service's own `Result` is returned unchanged.
     */
    override suspend fun revokeToken(): Result<Unit> = authorization.revokeToken()

    /** Runs [block]; any failure but cancellation becomes a [Result.Error]. */
    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.Success(block())
    } catch (e: CancellationException) {
        // `CancellationException` is itself an `Exception`, so this clause has to come before the
        // general one; otherwise a cancelled coroutine would be reported as `Result.Error` instead
        // of stopping.
        throw e
    } catch (e: Exception) {
        // Only `Exception`s are converted; other `Throwable`s, such as `Error`s, propagate to the
        // caller.
        Result.Error(e)
    }

    /** The body of a successful response; an HttpException otherwise. */
    private fun Response<ResponseBody>.orThrow(): ResponseBody {
        // `isSuccessful` covers status codes 200 to 299. The `HttpException` keeps the response,
        // so its code can be read from `Result.Error`.
        if (!isSuccessful) throw HttpException(this)
        // A successful response with no body yields an empty body, so the stream-returning calls
        // hand back an empty stream.
        return body() ?: "".toResponseBody()
    }

    /**
     * `visibleParticipants` is filled with the same full participant list as `participants`.
     */
    private fun InternalCoreConversation.toConversation(): Conversation = CoreConversation(
        identifier = conversationId,
        developerName = developerName,
        participants = participants,
        createdAt = createdAt,
        visibleParticipants = participants,
    )

    /**
     * Every entry built from a query gets status `Sent`, and its `transcriptedTimestamp` equals
     * its `timestamp`.
     */
    private fun ConversationEntrySerializedPayloadResponse.toEntry(conversationId: UUID, payload: EntryPayload) =
        CoreConversationEntry(
            senderDisplayName = senderDisplayName,
            conversationId = conversationId,
            sender = sender,
            payload = payload,
            entryType = entryType,
            identifier = identifier,
            timestamp = timestamp,
            status = ConversationEntryStatus.Sent,
            transcriptedTimestamp = timestamp,
        )
}

/*
 * Shared base for API clients. Construction sets up a logging interceptor whose level follows the
 * SDK's java.util.logging logger, an OkHttp builder with 20-second timeouts, and a bare Retrofit
 * builder, all left unbuilt. createMoshi adds SDK payload adapters and unknown-value enum
 * fallbacks only when the concrete subclass is one of three known API client types.
 * parseErrorMessage decodes an error body with an adapter from that same Moshi setup.
 */
package network.client

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.internal.adapters.MessageTimestampsAdapter
import com.salesforce.android.smi.network.internal.adapters.URIAdapter
import com.salesforce.android.smi.network.internal.adapters.UUIDAdapter
import com.salesforce.android.smi.network.internal.dto.response.ErrorBody
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkDorveNoFieldType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.ConfigApiClient
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import remoteconfig.RemoteConfigApiClient
import retrofit2.Retrofit
import serialization.MoshiAdapterOptions
import smi.network.api.SmiApi
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The retrofit client configuration
 */
public abstract class NetworkClientConfig {
    public companion object {
        /**
         * Instantiates an [OkHttpClient.Builder]
         *
         * @return the instantiated [OkHttpClient.Builder]
         */
        public fun createOkHttpBuilder(): OkHttpClient.Builder {
            return OkHttpClient.Builder()
        }

        /**
         * Instantiates a [retrofit2.Retrofit.Builder]
         *
         * @return the instantiated [retrofit2.Retrofit.Builder]
         */
        public fun createConverterBuilder(): retrofit2.Retrofit.Builder {
            return Retrofit.Builder()
        }
    }

    /**
     * The available [MoshiAdapterOptions]
     */
    private val options: MoshiAdapterOptions = MoshiAdapterOptions()

    /**
     * Our custom [ErrorBody] adapter
     */
    private val errorBodyAdapter: com.squareup.moshi.JsonAdapter<ErrorBody> = createMoshi().adapter(ErrorBody::class.java)

    /**
     * The HTTP logging level derived from the SDK logger
     */
    private val logLevel: HttpLoggingInterceptor.Level

    /**
     * The [HttpLoggingInterceptor] instance
     */
    public val loggingInterceptor: okhttp3.logging.HttpLoggingInterceptor

    /**
     * The [OkHttpClient.Builder] instance
     */
    public val httpClientBuilder: okhttp3.OkHttpClient.Builder

    /**
     * The [retrofit2.Retrofit.Builder] instance
     */
    public val converterFactoryBuilder: retrofit2.Retrofit.Builder

    init {
        // getLevel returns null when the logger has no level set explicitly, and that case falls
        // to the else branch.
        val level = Logger.getLogger("com.salesforce.android.smi").level
        // OFF, INFO and ALL map directly. Any other level, such as FINE, or null gives HEADERS.
        logLevel = when (level) {
            Level.OFF -> HttpLoggingInterceptor.Level.NONE
            Level.INFO -> HttpLoggingInterceptor.Level.BASIC
            Level.ALL -> HttpLoggingInterceptor.Level.BODY
            else -> HttpLoggingInterceptor.Level.HEADERS
        }
        loggingInterceptor = HttpLoggingInterceptor().setLevel(logLevel)
        // Connect, read and write timeouts are all 20 seconds. The builder is not built, so more
        // interceptors or settings can still be added to it.
        httpClientBuilder = createOkHttpBuilder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
        converterFactoryBuilder = createConverterBuilder()
    }

    /**
     * Parse an [ResponseBody] to return the associated error message
     */
    public fun parseErrorMessage(errorBody: okhttp3.ResponseBody?): String? {
        // Try to parse the error message hidden in the body
        return errorBody?.string()?.let { json ->
            try {
                // Malformed or unexpected JSON is caught and yields null rather than an exception,
                // as does JSON without a message.
                errorBodyAdapter.fromJson(json)?.message
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Instantiates a [Moshi] instance with [MoshiAdapterOptions]
     *
     * @return the instantiated [Moshi] instance
     */
    public fun createMoshi(): com.squareup.moshi.Moshi {
        // The is checks test the runtime class, so they pick the subclass correctly even though
        // this runs during base-class construction. Any other subclass gets a plain builder
        // without the SDK adapters.
        val moshiBuilder = when (this) {
            is SmiApi,
            is RemoteConfigApiClient,
            is ConfigApiClient -> {
                Moshi.Builder()
                    .add(options.entryPayloadAdapter)
                    .add(options.messageAdapter)
                    .add(options.staticContentFormatAdapter)
                    .add(options.choicesFormatAdapter)
                    .add(options.choicesResponseFormatAdapter)
                    .add(options.formFormatAdapter)
                    .add(options.formResponseFormatAdapter)
                    .add(options.inputSectionAdapter)
                    .add(options.inputAdapter)
                    .add(options.inputValueAdapter)
                    .add(options.valueAdapter)
                    .add(options.formResultAdapter)
                    .add(options.optionItemAdapter)
                    .add(options.titleItemAdapter)
                    .add(options.fileAssetAdapter)
                    .add(options.dorveNoFieldAdapter)
                    .add(ConversationEntryType::class.java, EnumJsonAdapter.create(ConversationEntryType::class.java).withUnknownFallback(ConversationEntryType.UnknownEntry))
                    .add(NetworkDorveNoFieldType::class.java, EnumJsonAdapter.create(NetworkDorveNoFieldType::class.java).withUnknownFallback(NetworkDorveNoFieldType.Text))
                    .add(ParticipantChangedOperation::class.java, EnumJsonAdapter.create(ParticipantChangedOperation::class.java).withUnknownFallback(ParticipantChangedOperation.Unknown))
                    .add(MessageReason::class.java, EnumJsonAdapter.create(MessageReason::class.java).withUnknownFallback(MessageReason.Unknown))
                    .add(UUIDAdapter())
                    .add(URIAdapter())
                    .add(MessageTimestampsAdapter())
            }
            else -> Moshi.Builder()
        }
        // Moshi consults adapters in the order they were added, so the reflective Kotlin factory
        // goes last and serves only types no earlier adapter handled.
        return moshiBuilder
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}

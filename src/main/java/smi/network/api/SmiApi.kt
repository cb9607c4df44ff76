package smi.network.api

import app.auth.AuthTokenService
import com.squareup.moshi.Moshi
import java.net.URL
import net.quameren.LoggingInterceptor
import network.client.NetworkClientConfig
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The messaging service's Retrofit clients at [baseUrl] (which must end with `/`).
 *
 * [authTokenService] runs on a client of its own, without the [interceptors]: the authorization
 * interceptor calls it from inside a request. [conversationApi] runs on a client with the
 * [interceptors] (built from the token service, in the order given), then the loggers.
 *
 * The interceptors block their OkHttp thread on nested calls (device registration, token, create
 * conversation), so each client has its own dispatcher, the messaging one with room for more
 * parallel calls than OkHttp's default of five per host.
 */
internal class SmiApi private constructor(
    private val baseUrl: URL,
    interceptors: (AuthTokenService) -> List<Interceptor>,
) : NetworkClientConfig() {

    companion object {
        private const val MAX_REQUESTS = 64

        fun create(baseUrl: URL, interceptors: (AuthTokenService) -> List<Interceptor>): SmiApi =
            SmiApi(baseUrl, interceptors)
    }

    /** The Moshi of the messaging calls, for the JSON this client writes or reads by hand. */
    val moshi: Moshi = createMoshi()

    private val baseClient: OkHttpClient = httpClientBuilder.build()

    private val tokenClient: OkHttpClient = baseClient.newBuilder()
        .dispatcher(Dispatcher())
        .addInterceptor(loggingInterceptor)
        .addInterceptor(LoggingInterceptor.create())
        .build()

    val authTokenService: AuthTokenService = retrofit(tokenClient).create(AuthTokenService::class.java)

    private val client: OkHttpClient = baseClient.newBuilder()
        .dispatcher(Dispatcher().apply {
            maxRequests = MAX_REQUESTS
            maxRequestsPerHost = MAX_REQUESTS
        })
        .apply { interceptors(authTokenService).forEach { addInterceptor(it) } }
        .addInterceptor(loggingInterceptor)
        .addInterceptor(LoggingInterceptor.create())
        .build()

    val conversationApi: ConversationApi = retrofit(client).create(ConversationApi::class.java)

    private fun retrofit(client: OkHttpClient): Retrofit = createConverterBuilder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()
}

/*
 * Builds the Retrofit RemoteConfigApi for one base URL on an OkHttp client made from
 * NetworkClientConfig's builders. Instances come only from create, and the client is built during
 * construction, before api uses it.
 */
package remoteconfig

import java.net.URL
import net.quameren.LoggingInterceptor
import network.client.NetworkClientConfig
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

class RemoteConfigApiClient private constructor(baseUrl: URL) : NetworkClientConfig() {

    companion object {
        fun create(baseUrl: URL) = RemoteConfigApiClient(baseUrl)
    }

    private val interceptor = LoggingInterceptor.create()

    /**
     * Requests pass the inherited loggingInterceptor first, then this class's own interceptor, in
     * the order they are added.
     */
    private val client: OkHttpClient =
        httpClientBuilder
            .addInterceptor(loggingInterceptor)
            .addInterceptor(interceptor)
            .build()

    internal val api: RemoteConfigApi = converterFactoryBuilder
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
        .client(client)
        .build()
        .create(RemoteConfigApi::class.java)
}

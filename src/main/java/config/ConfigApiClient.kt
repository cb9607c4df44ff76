package config

import java.net.URL
import network.client.NetworkClientConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A Retrofit client for configuration endpoints at [baseUrl] (which must end with `/`), with the
 * chat module's Moshi set-up (NetworkClientConfig.createMoshi treats it like the messaging clients)
 * and no authorization.
 */
class ConfigApiClient private constructor(baseUrl: URL) : NetworkClientConfig() {

    companion object {
        fun create(baseUrl: URL) = ConfigApiClient(baseUrl)
    }

    private val client: OkHttpClient = httpClientBuilder
        .addInterceptor(loggingInterceptor)
        .build()

    private val retrofit: Retrofit = converterFactoryBuilder
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
        .client(client)
        .build()

    /** An implementation of the Retrofit interface [service]. */
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}

package remoteconfig

import java.net.URL
import net.quameren.LoggingInterceptor
import network.client.NetworkClientConfig
import qo.z_2
import qp.a_2

class RemoteConfigApiClient private constructor(baseUrl: URL) : NetworkClientConfig() {

    companion object {
        fun create(baseUrl: URL) = RemoteConfigApiClient(baseUrl)
    }

    private val interceptor = LoggingInterceptor.create()

    /**
     * Properties initialize in declaration order, so interceptor must stay above client and client
     * above api.
     */
    private val client: z_2 =
        httpClientBuilder
            .a(loggingInterceptor)
            .a(interceptor)
            .b()

    val api: RemoteConfigApi = retrofitBuilder
        .b(baseUrl)
        .a(a_2.f(createMoshi()))
        .f(client)
        .d()
        .b(RemoteConfigApi::class.java)
}

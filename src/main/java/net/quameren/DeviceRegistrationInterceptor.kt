/*
 * retryIntercept registers the device through RestService, then forwards the request unchanged;
 * shouldRetry returns false for paths ending in device, revokeToken or registerDeviceCapabilities.
 */
package net.quameren

import kotlinx.coroutines.runBlocking
import network.client.AbstractRetryInterceptor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import smi.network.api.RestService

/**
 * Attempts to ensure that the current device is registered.
 */
internal class DeviceRegistrationInterceptor private constructor(
    private val restService: RestService
) : AbstractRetryInterceptor() {

    override fun shouldRetry(request: Request): Boolean {
        // Only the final path segment is matched, ignoring earlier segments.
        return when (request.url.pathSegments.last()) {
            "device" -> false
            "revokeToken" -> false
            "registerDeviceCapabilities" -> false
            else -> true
        }
    }

    override fun retryIntercept(chain: Interceptor.Chain): Response {
        // The lock serializes registrations across threads; the result is discarded, so the
        // request proceeds even when registration fails.
        synchronized(this) {
            runBlocking { restService.registerDevice() }
        }

        return chain.proceed(chain.request())
    }

    companion object {
        fun createInterceptor(restService: RestService): DeviceRegistrationInterceptor =
            DeviceRegistrationInterceptor(restService)
    }
}

package net.quameren

import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call's method, path and status code (java.util.logging, level FINE); headers and
 * bodies are left to the HttpLoggingInterceptor of NetworkClientConfig.
 */
class LoggingInterceptor private constructor() : Interceptor {

    private val logger = Logger.getLogger(LoggingInterceptor::class.java.name)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val started = System.nanoTime()
        val response = chain.proceed(request)
        if (logger.isLoggable(Level.FINE)) {
            val millis = (System.nanoTime() - started) / 1_000_000
            logger.log(Level.FINE, "${request.method} ${request.url.encodedPath} -> ${response.code} (${millis} ms)")
        }
        return response
    }

    companion object {
        fun create(): LoggingInterceptor = LoggingInterceptor()
    }
}

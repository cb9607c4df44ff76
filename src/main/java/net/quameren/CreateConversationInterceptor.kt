package net.quameren

import app.throttle.UuidParser
import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.runBlocking
import network.client.AbstractRetryInterceptor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import smi.network.api.RestService
import java.util.logging.Level
import java.util.logging.Logger

/**
 * When sending a message or file is rejected with a 403, creates the conversation
 * named in the request path and then resends the original request.
 * If creating the conversation fails, an error response is returned instead.
 */
internal class CreateConversationInterceptor(
    private val restService: RestService
) : AbstractRetryInterceptor() {

    private val logger = Logger.getLogger(TAG)

    /**
     * Only POSTs ending in "message" or "file" get the create-and-resend handling.
     */
    override fun shouldRetry(request: Request): Boolean =
        (request.url.pathSegments.last() == "message" || request.url.pathSegments.last() == "file") && request.method == "POST"

    override fun retryIntercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request()) // first send

        if (response.code == 403) {
            // Closed before the resend so its connection is released.
            response.close()
            logger.log(
                Level.INFO,
                "Auto-creating conversation due to send message statusCode: ${response.code}"
            )

            // The conversation id is the path segment before "message"/"file" (segment 3 when the
            // base URL has no path of its own); if parsing yields null, creation is skipped but the
            // request is still resent.
            val segments = response.request.url.pathSegments
            UuidParser.parseUuid(segments.getOrNull(segments.size - 2))?.let {
                // Blocks this OkHttp thread until creation completes.
                val createConversationResult = runBlocking { restService.createConversation(it) }
                if (createConversationResult !is Result.Success) {
                    // A failed creation skips the second send.
                    return buildErrorResponse(createConversationResult, chain.request())
                }
            }

            // Sent once more; a second 403 is returned as is.
            response = chain.proceed(chain.request()) // Second send
        }

        return response
    }

    companion object {
        private val TAG = CreateConversationInterceptor::class.java.name

        fun create(restService: RestService): CreateConversationInterceptor =
            CreateConversationInterceptor(restService)
    }
}

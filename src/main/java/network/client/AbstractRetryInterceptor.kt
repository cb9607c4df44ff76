/*
 * OkHttp interceptor base that lets subclasses opt requests into a retry path. intercept asks
 * shouldRetry about each request. False, the default, sends the request straight on, while true
 * hands the whole chain to retryIntercept for subclasses to override. buildErrorResponse turns a
 * failed Result into a synthetic Response, so a retry path can return an error instead of
 * throwing.
 */
package network.client

import com.salesforce.android.smi.common.api.Result
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

/**
 * Base class that takes care of unifying interceptors with adapter logic to retry interactions
 */
public abstract class AbstractRetryInterceptor : Interceptor {
    public companion object { }

    public open fun shouldRetry(request: Request): Boolean {
        // By default, the interceptor will not apply
        return false
    }

    protected fun buildErrorResponse(result: Result<*>, originalRequest: Request): Response {
        return result.let {
            val exception = (result as? Result.Error)?.exception
            val httpException = exception as? HttpException

            // A failure that is not an HttpException, or a Result that is not an Error, becomes a
            // 400 with a generic message and that message as a plain-text body.
            val code = httpException?.code() ?: 400
            val message = httpException?.message() ?: "Unknown error occurred"
            val protocol = httpException?.response()?.raw()?.protocol ?: Protocol.HTTP_1_1
            // The server's own error body is preferred so callers still see its original payload.
            val responseBody: ResponseBody = httpException?.response()?.errorBody() ?: message.toResponseBody()

            Response.Builder()
                .request(originalRequest)
                .code(code)
                .message(message)
                .body(responseBody)
                .protocol(protocol)
                .build()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!shouldRetry(request)) {
            return chain.proceed(request)
        }
        return retryIntercept(chain)
    }

    public open fun retryIntercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}

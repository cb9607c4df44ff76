/*
 * Attaches a bearer token to each outgoing OkHttp request and retries once with a forced refresh
 * when the server answers 401. Because intercept is synchronous, the token is fetched from
 * AuthorizationService.getAuth under runBlocking. The fetch also runs inside synchronized(this),
 * so concurrent requests fetch or refresh one at a time. Any non-success result from getAuth is
 * turned into a response by the inherited buildErrorResponse, and the request is not sent.
 */
package app.auth

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.auth.Auth
import kotlinx.coroutines.runBlocking
import network.client.AbstractRetryInterceptor
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptor(
    private val authorizationService: AuthorizationService
) : AbstractRetryInterceptor() {

    companion object Companion {
        private val TAG: String = AuthorizationInterceptor::class.java.name
    }

    private val logger: Logger = Logger.getLogger(TAG)

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val authResult = synchronized(this) {
            runBlocking {
                authorizationService.getAuth()
            }
        }

        when (authResult) {
            is Result.Success ->  {
                val request = withAuthHeader(originalRequest, authResult.data)

                var response = chain.proceed(request)

                // There is only one retry: if the refreshed token still gets a 401, that second
                // response is returned unchanged.
                if (response.code == 401) {
                    // The first response is closed before calling proceed a second time, which
                    // releases its connection for the retry.
                    response.close()

                    logger.log(Level.INFO, "Re-authorization: statusCode ${response.code}")

                    val reAuthResult = synchronized(this) {
                        runBlocking {
                            authorizationService.getAuth(isForceRefresh = true)
                        }
                    }

                    when (reAuthResult) {
                        is Result.Success -> {
                            response = chain.proceed(withAuthHeader(originalRequest, reAuthResult.data))
                        }
                        else -> return buildErrorResponse(reAuthResult, originalRequest)
                    }
                }
                return response
            }
            else -> return buildErrorResponse(authResult, originalRequest)
        }
    }

    /**
     * The header call replaces, rather than appends to, any Authorization value already on the
     * request.
     */
    private fun withAuthHeader(originalRequest: Request, auth: Auth) =
            originalRequest.newBuilder()
                    .header("Authorization", "Bearer " + auth.rawJwt)
                    .build()
}

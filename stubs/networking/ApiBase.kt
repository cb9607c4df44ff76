// Stand-in for the vehicle-charging SDK (not served by any registry): the base of its HTTP client
// (KtorApi): the request headers and the shape of a response.
package networking

abstract class ApiBase {
    abstract val host: String
    abstract val headers: Map<String, String>
    abstract val apiKey: String?
    abstract val authentication: Authentication

    abstract suspend fun <R> request(endpoint: Endpoint<R>): Response<R>

    /**
     * [headers], plus "X-Api-Key: <apiKey>" when apiKey is set, plus
     * "Authorization: Bearer <token>" when [authentication] is Bearer and its provider gives a
     * non-blank token.
     */
    protected suspend fun requestHeaders(): Map<String, String> {
        val result = LinkedHashMap(headers)
        apiKey?.let { result["X-Api-Key"] = it }
        val auth = authentication
        if (auth is Authentication.Bearer) {
            val token = auth.tokenProvider.getAccessToken()
            if (!token.isNullOrBlank()) result["Authorization"] = "Bearer $token"
        }
        return result
    }

    sealed class Response<out R> {
        class Success<R>(val value: R) : Response<R>()

        /** An HTTP error whose body the endpoint could read. */
        class Failure(val error: Any) : Response<Nothing>()

        /** A body (success or error) that could not be decoded. */
        class ParsingFailure : Response<Nothing>()

        /** No answer: connection or I/O failure. */
        class NetworkFailure : Response<Nothing>()
    }
}

// Stand-in for the vehicle-charging SDK (not served by any registry): one API call as KtorApi
// sends it: route, query parameters, method/body, and how to decode the answer.
package networking

import kotlinx.serialization.DeserializationStrategy

interface Endpoint<R> {
    /** The path after the API's base path, starting with "/". */
    fun route(): String

    /** Query parameters; null values are left out. */
    fun getParameters(): Map<String, String?>

    val method: RequestMethod

    fun responseSerializer(): ResponseSerializer<R>

    interface ResponseSerializer<R> {
        /** Decodes a successful response body. */
        val serializer: DeserializationStrategy<R>

        /** The error value of an HTTP error response, or null when its body cannot be read. */
        fun parseException(e: ApiException): Any?
    }
}

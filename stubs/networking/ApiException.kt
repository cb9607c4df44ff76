// Stand-in for the vehicle-charging SDK (not served by any registry): an HTTP error response
// (status 300 and above) as KtorApi reports it.
package networking

class ApiException(
    val statusCode: Int,
    val path: String,
    val contentType: String?,
    val contentSubtype: String?,
    val body: String,
) : Exception("HTTP $statusCode for $path")

// Stand-in for the vehicle-charging SDK (not served by any registry): the app's source of the
// access token the SDK sends as a bearer token.
package networking

interface TokenProvider {
    /** The current access token, or null when there is none yet. */
    suspend fun getAccessToken(): String?
}

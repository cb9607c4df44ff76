// Stand-in for the vehicle-charging SDK (not served by any registry): the SDK's set-up, which
// keeps the API base URL and the app's token provider for ConnectSessionActivity.
package sdk

import java.net.URL
import networking.TokenProvider

object SdkConfiguration {
    /** Null until [configure] is called. */
    @Volatile
    internal var apiBaseUrl: URL? = null
        private set

    /** Null until [configure] is called. */
    @Volatile
    internal var tokenProvider: TokenProvider? = null
        private set

    /** A later call replaces both values. */
    fun configure(apiBaseUrl: URL, tokenProvider: TokenProvider) {
        this.apiBaseUrl = apiBaseUrl
        this.tokenProvider = tokenProvider
    }
}

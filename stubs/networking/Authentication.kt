// Stand-in for the vehicle-charging SDK (not served by any registry): how ApiBase authenticates a
// request: not at all, or with "Authorization: Bearer <token>" from a TokenProvider.
package networking

sealed class Authentication {
    object None : Authentication()

    class Bearer(val tokenProvider: TokenProvider) : Authentication()
}

package authdata

/**
 * The stored access token: the one row of the authorization database's DatabaseAuthorization table
 * (app.database.SessionDao). Its key is [isAuthenticated], so an authenticated and an
 * unauthenticated token never overwrite each other by accident; the repository keeps one row.
 */
data class AuthRecord(
    val rawJwt: String,
    val refreshToken: String?,
    val lastEventId: String?,
    val isAuthenticated: Boolean,
)

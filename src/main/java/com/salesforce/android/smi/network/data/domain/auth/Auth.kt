package com.salesforce.android.smi.network.data.domain.auth

import android.util.Base64
import org.json.JSONObject

/**
 * An access token of the messaging service with what this client reads from it.
 *
 * @property rawJwt The token as issued; sent as `Authorization: Bearer <rawJwt>`.
 * @property refreshToken The token to renew an unauthenticated [rawJwt] with; null for an
 * authenticated (user-verified) one.
 * @property lastEventId The id of the last event the server had when it issued the token.
 * @property isAuthenticated True when the token was issued for a verified user.
 * @property subject The JWT's `sub` claim, if present.
 * @property expiresAt The JWT's `exp` claim in epoch milliseconds, or null when the token has none.
 */
public class Auth(
    public val rawJwt: String,
    public val refreshToken: String?,
    public val lastEventId: String?,
    public val isAuthenticated: Boolean,
    public val subject: String? = null,
    public val expiresAt: Long? = null,
) {
    /** True when [expiresAt] is known and not later than [now] (epoch ms). */
    public fun isExpired(now: Long = System.currentTimeMillis()): Boolean =
        expiresAt != null && expiresAt <= now

    public companion object {
        /**
         * Builds an [Auth] from a three-segment JWT, reading `exp` (seconds) and `sub` from its
         * base64url payload. A token that is not a readable JWT gives an [Auth] without expiry or
         * subject; the server is then the judge of its validity (a 401 refreshes it).
         */
        public fun parseJwt(
            rawJwt: String,
            refreshToken: String?,
            lastEventId: String?,
            isAuthenticated: Boolean,
        ): Auth {
            val claims = readClaims(rawJwt)
            val exp = claims?.optLong("exp", 0L)?.takeIf { it > 0L }
            return Auth(
                rawJwt = rawJwt,
                refreshToken = refreshToken,
                lastEventId = lastEventId,
                isAuthenticated = isAuthenticated,
                subject = claims?.optString("sub", "")?.ifEmpty { null },
                expiresAt = exp?.let { it * 1000L },
            )
        }

        private fun readClaims(rawJwt: String): JSONObject? {
            val segments = rawJwt.split('.')
            if (segments.size != 3) return null
            return try {
                val json = Base64.decode(segments[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                JSONObject(String(json, Charsets.UTF_8))
            } catch (e: Exception) {
                null
            }
        }
    }
}

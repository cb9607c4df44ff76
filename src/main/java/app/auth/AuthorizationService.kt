package app.auth

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.auth.Auth

/**
 * Hands out the access token the messaging calls carry (AuthorizationInterceptor) and revokes it.
 */
interface AuthorizationService {
    /**
     * The stored token while it is valid; otherwise, or with [isForceRefresh], a new one from the
     * server (renewed, requested, or after a user verification challenge). Never throws: a failure
     * is a [Result.Error].
     */
    suspend fun getAuth(isForceRefresh: Boolean = false): Result<Auth>

    /** Revokes the stored token on the server and forgets it; Success when nothing is stored. */
    suspend fun revokeToken(): Result<Unit>
}

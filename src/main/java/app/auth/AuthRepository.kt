package app.auth

import com.salesforce.android.smi.network.data.domain.auth.Auth

/**
 * Stores and retrieves the current Auth. isForceRefresh asks implementations to bypass any cached
 * value.
 */
interface AuthRepository {
    suspend fun saveAuth(result: Auth): Boolean
    suspend fun loadAuth(isForceRefresh: Boolean): Auth
    /** Records the last event id on the stored token of kind isAuthenticated; returns rows changed. */
    suspend fun countEventsSince(isAuthenticated: Boolean, lastEventId: String?): Int
    suspend fun clear()
}

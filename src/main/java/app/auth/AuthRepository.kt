package app.auth

import com.salesforce.android.smi.network.data.domain.auth.Auth

/**
 * Stores and retrieves the current Auth. isForceRefresh asks implementations to bypass any cached
 * value.
 */
interface AuthRepository {
    suspend fun saveAuth(result: Auth): Boolean
    suspend fun loadAuth(isForceRefresh: Boolean): Auth
    suspend fun countEventsSince(isForceRefresh: Boolean, lastEventId: String?): Int
    suspend fun clear()
}

package app.auth

import app.conversation.update.AuthorizationLastEventIdUpdate
import app.database.SessionDao
import app.smi.mapping.toAuth
import app.smi.mapping.toRecord
import com.salesforce.android.smi.network.data.domain.auth.Auth

/**
 * [AuthRepository] over the authorization database's [SessionDao], with the last token read or
 * written kept in memory.
 */
internal class DefaultAuthRepository(private val dao: SessionDao) : AuthRepository {

    @Volatile
    private var cached: Auth? = null

    override suspend fun saveAuth(result: Auth): Boolean {
        // Only one token is kept: the row of the other kind goes first.
        dao.saveAuthentication(result.isAuthenticated)
        dao.upsert(result.toRecord())
        cached = result
        return true
    }

    /** @throws NoSuchElementException when no token is stored. */
    override suspend fun loadAuth(isForceRefresh: Boolean): Auth {
        if (!isForceRefresh) {
            cached?.let { return it }
        }
        return dao.loadCurrentUser()?.toAuth()?.also { cached = it }
            ?: throw NoSuchElementException("No stored authorization")
    }

    /**
     * Records [lastEventId] on the stored token of kind [isAuthenticated]; returns the rows
     * changed (0 when there is no such token or no id).
     */
    override suspend fun countEventsSince(isAuthenticated: Boolean, lastEventId: String?): Int {
        if (lastEventId == null) return 0
        return dao.applyUpdate(AuthorizationLastEventIdUpdate(isAuthenticated, lastEventId)).also {
            if (it > 0) cached = null
        }
    }

    override suspend fun clear() {
        dao.clear()
        cached = null
    }
}

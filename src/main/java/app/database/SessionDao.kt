package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import authdata.AuthRecord

/**
 * The stored access token of the authorization database (table DatabaseAuthorization, one row
 * keyed by isAuthenticated).
 */
@Dao
abstract class SessionDao : UpsertBaseDao<AuthRecord>() {

    /**
     * The stored token, or null when there is none.
     */
    @WorkerThread
    @Query("SELECT * FROM DatabaseAuthorization LIMIT 1")
    abstract suspend fun loadCurrentUser(): AuthRecord?

    /**
     * Deletes the stored token unless it was issued with this [isAuthenticated] state; returns the
     * rows deleted.
     */
    @WorkerThread
    @Query("DELETE FROM DatabaseAuthorization WHERE isAuthenticated != :isAuthenticated")
    abstract suspend fun saveAuthentication(isAuthenticated: Boolean): Int

    /**
     * Writes only the columns in the update object to the row with the same primary key; returns
     * rows changed, 0 when none.
     */
    @WorkerThread
    @Update(entity = AuthRecord::class)
    abstract suspend fun applyUpdate(update: app.conversation.update.AuthorizationLastEventIdUpdate): Int

    /** Deletes the stored token; returns the rows deleted. */
    @WorkerThread
    @Query("DELETE FROM DatabaseAuthorization")
    abstract suspend fun clear(): Int
}

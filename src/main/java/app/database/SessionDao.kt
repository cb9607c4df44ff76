package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Update
import entity.UserRecord

@Dao
abstract class SessionDao : UpsertBaseDao<UserRecord>() {

    @WorkerThread
    abstract suspend fun loadCurrentUser()

    @WorkerThread
    abstract suspend fun saveAuthentication(isAuthenticated: Boolean): UserRecord

    /**
     * Writes only the columns in the update object to the row with the same primary key; returns
     * rows changed, 0 when none.
     */
    @WorkerThread
    @Update(entity = UserRecord::class)
    abstract suspend fun applyUpdate(update: app.conversation.update.AuthorizationLastEventIdUpdate): Int
}

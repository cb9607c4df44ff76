/*
 * Reads the MessagingToken table, mapped to NotificationToken, adding counts and a single-row load
 * to the inherited upsert operations.
 */
package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import conversation.entry.RegistrationStatus
import entity.NotificationToken

@Dao
abstract class CapabilitiesDao : UpsertBaseDao<NotificationToken>() {
    @WorkerThread
    @Query("SELECT COUNT(*) FROM MessagingToken")
    abstract suspend fun count(): Int

    /**
     * Returns null when the table is empty; with several rows Room maps only the first.
     */
    @WorkerThread
    @Query("SELECT * FROM MessagingToken")
    abstract suspend fun load(): NotificationToken?

    @WorkerThread
    @Query("SELECT COUNT(*) FROM MessagingToken where capabilitiesVersion=:capabilitiesVersion")
    abstract suspend fun countByCapabilitiesVersion(capabilitiesVersion: String): Int

    /**
     * Counts tokens stored with the given registration status; zero when none match.
     */
    @WorkerThread
    @Query("SELECT COUNT(*) FROM MessagingToken where registrationStatus=:status")
    abstract suspend fun countByStatus(status: RegistrationStatus): Int
}

/*
 * Upsert access to Deployment rows, plus a read of the whole table.
 */
package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import entity.Deployment

@Dao
abstract class ParticipantDao : UpsertBaseDao<Deployment>() {

    /**
     * Returns an empty list when the table has no rows.
     */
    @WorkerThread
    @Query("SELECT * FROM Deployment")
    abstract suspend fun loadAll(): List<Deployment>
}

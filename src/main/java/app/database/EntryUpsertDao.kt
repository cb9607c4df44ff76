/*
 * Inserts EntryReference rows, skipping any that conflict with a stored row.
 */
package app.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import messaging.entry.EntryReference

@Dao
abstract class EntryUpsertDao : Upsertable<EntryReference> {

    /**
     * Returns -1 when a conflicting row already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun upsertEntry(obj: EntryReference): Long
}

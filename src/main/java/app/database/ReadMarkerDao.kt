package app.database

import androidx.room.Dao
import messaging.entry.DatabaseEntries

/**
 * Upsert access to DatabaseEntries; every operation is inherited from UpsertBaseDao.
 */
@Dao
abstract class ReadMarkerDao : UpsertBaseDao<DatabaseEntries>()

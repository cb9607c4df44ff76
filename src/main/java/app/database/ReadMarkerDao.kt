package app.database

import androidx.room.Dao
import messaging.entry.ParticipantChangedEntry2

/**
 * Upsert access to ParticipantChangedEntry2; every operation is inherited from UpsertBaseDao.
 */
@Dao
abstract class ReadMarkerDao : UpsertBaseDao<ParticipantChangedEntry2>()

package app.database

import androidx.room.Dao
import entity.DatabaseParticipant

/**
 * Upsert access to DatabaseParticipant; every operation is inherited from UpsertBaseDao.
 */
@Dao
abstract class ProfileDao : UpsertBaseDao<DatabaseParticipant>()

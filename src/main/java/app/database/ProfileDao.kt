package app.database

import androidx.room.Dao
import entity.Participant2

/**
 * Upsert access to Participant2; every operation is inherited from UpsertBaseDao.
 */
@Dao
abstract class ProfileDao : UpsertBaseDao<Participant2>()

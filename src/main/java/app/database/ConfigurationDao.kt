package app.database

import androidx.room.Dao
import conversation.model.DatabaseMessage

/**
 * Upsert access to DatabaseMessage; every operation is inherited from UpsertBaseDao.
 */
@Dao
abstract class ConfigurationDao : UpsertBaseDao<DatabaseMessage>()

/*
 * Upsert access to DatabaseRoutingResult; all operations come from UpsertBaseDao.
 */
package app.database

import androidx.room.Dao
import messaging.entry.DatabaseRoutingResult

@Dao
abstract class MessageDao : UpsertBaseDao<DatabaseRoutingResult>()

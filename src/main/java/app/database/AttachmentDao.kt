/*
 * Upsert access to DatabaseRoutingWorkResult; all operations come from UpsertBaseDao.
 */
package app.database

import androidx.room.Dao
import messaging.entry.DatabaseRoutingWorkResult

@Dao
abstract class AttachmentDao : UpsertBaseDao<DatabaseRoutingWorkResult>()

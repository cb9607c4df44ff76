/*
 * Upsert access to DatabaseUnknownEntry; all operations come from UpsertBaseDao.
 */
package app.database

import androidx.room.Dao
import messaging.entry.DatabaseUnknownEntry

@Dao
abstract class ReceiptDao : UpsertBaseDao<DatabaseUnknownEntry>()

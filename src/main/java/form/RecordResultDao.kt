package form

import app.database.UpsertBaseDao
import form.model.DatabaseRecordResult

/**
 * Upsert access to DatabaseRecordResult rows; every operation is inherited from UpsertBaseDao.
 */
abstract class RecordResultDao : UpsertBaseDao<DatabaseRecordResult>()

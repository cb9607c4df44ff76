package form

import app.database.UpsertBaseDao
import form.model.RecordResult2

/**
 * Upsert access to DatabaseRecordResult rows (RecordResult2); every operation is inherited from UpsertBaseDao.
 */
abstract class RecordResultDao : UpsertBaseDao<RecordResult2>()

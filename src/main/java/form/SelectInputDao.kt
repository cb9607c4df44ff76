package form

import app.database.UpsertBaseDao
import form.input.InputRecords

/**
 * Upsert access to DatabaseSelectInput rows (InputRecords.SelectRecord); every operation is inherited from UpsertBaseDao.
 */
abstract class SelectInputDao : UpsertBaseDao<InputRecords.SelectRecord>()

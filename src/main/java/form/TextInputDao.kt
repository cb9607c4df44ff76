package form

import app.database.UpsertBaseDao
import form.input.InputRecords

/**
 * Upsert access to DatabaseTextInput rows (InputRecords.TextRecord); every operation is inherited from UpsertBaseDao.
 */
abstract class TextInputDao : UpsertBaseDao<InputRecords.TextRecord>()

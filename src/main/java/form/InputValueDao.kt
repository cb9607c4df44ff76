package form

import app.database.UpsertBaseDao
import form.input.InputValueRecord

/**
 * Upsert access to DatabaseInputValue rows (InputValueRecord); insert returns the assigned id; every operation is inherited from UpsertBaseDao.
 */
abstract class InputValueDao : UpsertBaseDao<InputValueRecord>()

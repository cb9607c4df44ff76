package form

import app.database.UpsertBaseDao
import form.model.FormErrorRecord

/**
 * Upsert access to DatabaseFormError rows (FormErrorRecord); every operation is inherited from UpsertBaseDao.
 */
abstract class FormErrorDao : UpsertBaseDao<FormErrorRecord>()

package form

import app.database.UpsertBaseDao
import database.FormOptionItemCrossRef

/**
 * Upsert access to DatabaseFormOptionItemCrossRef rows (FormOptionItemCrossRef); every operation is inherited from UpsertBaseDao.
 */
abstract class FormOptionDao : UpsertBaseDao<FormOptionItemCrossRef>()

package form

import app.database.UpsertBaseDao
import form.input.SectionRecord

/**
 * Upsert access to DatabaseSingleInputSection rows (SectionRecord); insert returns the assigned id; every operation is inherited from UpsertBaseDao.
 */
abstract class SectionDao : UpsertBaseDao<SectionRecord>()

package api.base

import app.database.UpsertBaseDao
import form.model.RecordResult2

/**
 * Fixes the UpsertBaseDao entity type to RecordResult2 for subclasses.
 */
abstract class DeviceServiceBase : UpsertBaseDao<RecordResult2>()

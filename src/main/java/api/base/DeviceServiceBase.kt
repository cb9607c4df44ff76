package api.base

import app.database.UpsertBaseDao
import form.input.InputRecords

/**
 * Fixes the UpsertBaseDao entity type to InputRecords.DatePickerRecord for subclasses.
 */
abstract class DeviceServiceBase : UpsertBaseDao<InputRecords.DatePickerRecord>()

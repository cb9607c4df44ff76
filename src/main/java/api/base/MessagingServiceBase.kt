package api.base

import app.database.UpsertBaseDao
import form.input.FormInputsRecord

/**
 * Fixes the UpsertBaseDao entity type to FormInputsRecord for subclasses.
 */
abstract class MessagingServiceBase : UpsertBaseDao<FormInputsRecord>()

package api.base

import app.database.UpsertBaseDao
import form.model.FormErrorRecord

/**
 * Fixes the UpsertBaseDao entity type to FormErrorRecord for subclasses.
 */
abstract class MessagingServiceBase : UpsertBaseDao<FormErrorRecord>()

/*
 * Binds the UpsertBaseDao entity type to FormResultRecord for subclasses.
 */
package api.base

import app.database.UpsertBaseDao
import form.model.FormResultRecord

abstract class TokenServiceBase : UpsertBaseDao<FormResultRecord>()

package api.base

import app.database.UpsertBaseDao
import database.FormOptionItemSelectionCrossRef

/**
 * Fixes the UpsertBaseDao entity type to FormOptionItemSelectionCrossRef for subclasses.
 */
abstract class SessionServiceBase : UpsertBaseDao<FormOptionItemSelectionCrossRef>()

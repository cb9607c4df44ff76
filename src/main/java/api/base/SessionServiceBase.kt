package api.base

import app.database.UpsertBaseDao
import entity.SessionEntity

/**
 * Fixes the UpsertBaseDao entity type to SessionEntity for subclasses.
 */
abstract class SessionServiceBase : UpsertBaseDao<SessionEntity>()

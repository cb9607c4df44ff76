package api.base

import app.database.UpsertBaseDao
import database.ParticipantCrossRef

/**
 * Fixes the UpsertBaseDao entity type to ParticipantCrossRef for subclasses.
 */
abstract class AccountServiceBase : UpsertBaseDao<ParticipantCrossRef>()

package api.base

import app.database.UpsertBaseDao
import database.EntryParticipantCrossRef

/**
 * Fixes the UpsertBaseDao entity type to EntryParticipantCrossRef for subclasses.
 */
abstract class ContactServiceBase : UpsertBaseDao<EntryParticipantCrossRef>()

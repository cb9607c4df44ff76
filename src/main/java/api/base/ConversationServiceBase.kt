package api.base

import app.database.UpsertBaseDao
import database.EntriesParticipantCrossRef

/**
 * Fixes the UpsertBaseDao entity type to EntriesParticipantCrossRef for subclasses.
 */
abstract class ConversationServiceBase : UpsertBaseDao<EntriesParticipantCrossRef>()

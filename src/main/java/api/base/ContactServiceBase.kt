package api.base

import app.database.UpsertBaseDao
import entity.ConversationEntities

/**
 * Fixes the UpsertBaseDao entity type to ConversationEntities.ContactEntity for subclasses.
 */
abstract class ContactServiceBase : UpsertBaseDao<ConversationEntities.ContactEntity>()

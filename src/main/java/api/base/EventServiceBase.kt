package api.base

import app.database.UpsertBaseDao
import entity.ConversationEntities

/**
 * Fixes the UpsertBaseDao entity type to ConversationEntities.EventEntity for subclasses.
 */
abstract class EventServiceBase : UpsertBaseDao<ConversationEntities.EventEntity>()

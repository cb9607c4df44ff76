package api.base

import app.database.UpsertBaseDao
import entity.ConversationEntities

/**
 * Fixes the UpsertBaseDao entity type to ConversationEntities.ConversationEntity for subclasses.
 */
abstract class ConversationServiceBase : UpsertBaseDao<ConversationEntities.ConversationEntity>()

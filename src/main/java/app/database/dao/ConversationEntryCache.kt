/*
 * Declares an abstract upsert DAO for DatabaseAttachment and adds no members.
 */
package app.database.dao

import app.database.UpsertBaseDao
import entity.DatabaseAttachment

abstract class ConversationEntryCache : UpsertBaseDao<DatabaseAttachment>()

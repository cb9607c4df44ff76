/*
 * Declares an abstract upsert DAO for DatabaseOptionItem and adds no members.
 */
package app.database.dao

import app.database.UpsertBaseDao
import entity.DatabaseOptionItem

abstract class ConversationQueryCache : UpsertBaseDao<DatabaseOptionItem>()

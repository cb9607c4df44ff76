/*
 * Declares an abstract upsert DAO for DatabaseRichLink and adds no members.
 */
package app.database.dao

import app.database.UpsertBaseDao
import entity.DatabaseRichLink

abstract class ConversationMetadataCache : UpsertBaseDao<DatabaseRichLink>()

/*
 * Declares an abstract upsert DAO for DatabaseCarousel and adds no members.
 */
package app.database.dao

import app.database.UpsertBaseDao
import entity.DatabaseCarousel

abstract class ConversationTranscriptCache : UpsertBaseDao<DatabaseCarousel>()

/*
 * Declares an abstract upsert DAO for DatabaseItemWithInteractions and adds no members.
 */
package app.database.dao

import app.database.UpsertBaseDao
import entity.DatabaseItemWithInteractions

abstract class AcknowledgementQueue : UpsertBaseDao<DatabaseItemWithInteractions>()

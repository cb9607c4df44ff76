package app.database

import androidx.room.Dao
import conversation.model.ConversationEntry2

/**
 * Upsert access to ConversationEntry2; every operation is inherited from UpsertBaseDao.
 */
@Dao
abstract class ConfigurationDao : UpsertBaseDao<ConversationEntry2>()

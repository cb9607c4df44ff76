package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import java.util.UUID
import entity.DatabaseDorveNoField

@Dao
abstract class ConversationCountDao : UpsertBaseDao<DatabaseDorveNoField>() {
    /**
     * Deletes the stored fields of one conversation; returns how many rows went.
     */
    @WorkerThread
    @Query("DELETE FROM DatabaseDorveNoField WHERE conversationId = :conversationId")
    abstract suspend fun deleteByConversation(conversationId: UUID): Int
}

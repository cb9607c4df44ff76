package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import java.util.UUID
import entity.DatabaseDorveNoField

@Dao
abstract class ConversationCountDao : UpsertBaseDao<DatabaseDorveNoField>() {
    /**
     * Counts Field rows for one conversation; 0 when it has none.
     */
    @WorkerThread
    @Query("SELECT COUNT(*) FROM Field where conversationId=:conversationId")
    abstract suspend fun countByConversation(conversationId: UUID): Int
}

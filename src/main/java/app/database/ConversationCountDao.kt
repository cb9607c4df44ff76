package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import java.util.UUID
import entity.PreChatField2

@Dao
abstract class ConversationCountDao : UpsertBaseDao<PreChatField2>() {
    /**
     * Counts Field rows for one conversation; 0 when it has none.
     */
    @WorkerThread
    @Query("SELECT COUNT(*) FROM Field where conversationId=:conversationId")
    abstract suspend fun countByConversation(conversationId: UUID): Int
}

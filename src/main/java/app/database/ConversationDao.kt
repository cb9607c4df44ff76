/*
 * Reads the Conversation table into ConversationData, joined with related rows under @Transaction,
 * and writes partial updates to ConversationRecord rows. List reads sort by lastActivityTimestamp,
 * newest first. Observe methods return Flows that emit again when the queried tables change, while
 * load methods read once.
 */
package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.conversation.update.ConversationInboundHighWatermarkUpdate
import app.conversation.update.ConversationOutboundHighWatermarkUpdate
import app.conversation.update.ConversationDorveNoSubmissionUpdate
import app.conversation.update.ConversationStaticValuesUpdate
import app.conversation.update.ConversationTermsAndConditionsUpdate
import java.util.UUID
import entity.ConversationData
import entity.ConversationRecord
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ConversationDao : UpsertBaseDao<ConversationRecord>() {

    /**
     * Pages backwards: a null olderThanTimestamp gives the newest limit rows, and passing the
     * oldest timestamp of the previous page gives the next older ones. With limit 20 and 1000, it
     * returns up to 20 rows with lastActivityTimestamp strictly below 1000.
     */
    @WorkerThread
    @Transaction
    @Query(
        """
        SELECT * FROM Conversation
        WHERE (:olderThanTimestamp IS NULL OR lastActivityTimestamp < :olderThanTimestamp)
        ORDER BY lastActivityTimestamp DESC 
        LIMIT :limit
    """
    )
    abstract fun observeRecent(
        limit: Int,
        olderThanTimestamp: Long?,
    ): Flow<List<ConversationData>>

    /**
     * Same ordering as observeRecent with no cursor, read once; not suspend, so it blocks the
     * caller.
     */
    @WorkerThread
    @Transaction
    @Query("SELECT * FROM Conversation order by lastActivityTimestamp desc LIMIT :limit ")
    abstract fun loadRecent(limit: Int): List<ConversationData>

    /**
     * Emits null while no conversation has this id.
     */
    @WorkerThread
    @Transaction
    @Query("SELECT * FROM Conversation WHERE conversationId = :conversationId")
    abstract fun observeConversation(conversationId: UUID): Flow<ConversationData?>

    @WorkerThread
    @Transaction
    @Query("SELECT * FROM Conversation WHERE conversationId = :conversationId")
    abstract suspend fun loadConversation(conversationId: UUID): ConversationData?

    @WorkerThread
    @Query("UPDATE Conversation SET lastActivityTimestamp = :lastActivityTimestamp WHERE conversationId = :conversationId")
    abstract suspend fun updateLastActivity(conversationId: UUID, lastActivityTimestamp: Long): Int

    /**
     * Each apply method writes only the columns of its update class into the ConversationRecord
     * row with the matching primary key, returning the rows changed, 0 when none match.
     */
    @WorkerThread
    @Update(entity = ConversationRecord::class)
    abstract suspend fun applyInboundWatermark(conversationInboundHighWatermarkUpdate: ConversationInboundHighWatermarkUpdate): Int

    @WorkerThread
    @Update(entity = ConversationRecord::class)
    abstract suspend fun applyOutboundWatermark(conversationOutboundHighWatermarkUpdate: ConversationOutboundHighWatermarkUpdate): Int

    @WorkerThread
    @Update(entity = ConversationRecord::class)
    abstract suspend fun applyDorveNoUpdate(conversationDorveNoSubmissionUpdate: ConversationDorveNoSubmissionUpdate): Int

    @WorkerThread
    @Update(entity = ConversationRecord::class)
    abstract suspend fun applyStaticValues(conversationStaticValuesUpdate: ConversationStaticValuesUpdate): Int

    @WorkerThread
    @Update(entity = ConversationRecord::class)
    abstract suspend fun applyTermsUpdate(conversationTermsAndConditionsUpdate: ConversationTermsAndConditionsUpdate): Int
}

package app.database

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import androidx.paging.PagingSource
import java.util.UUID
import entity.ConversationEntryData
import entity.ConversationEntryRecord

@Dao
abstract class ConversationEntryDao : Upsertable<ConversationEntryRecord> {

    /**
     * Returns the row id. The implementation inserts with OR REPLACE (not IGNORE as annotated): a
     * stored entry that conflicts is deleted, with its payload rows through the cascades, and the
     * new one written. Not suspend, so it blocks the calling thread.
     */
    @Insert(ConversationEntryRecord::class, onConflict = OnConflictStrategy.IGNORE)
    @WorkerThread
    abstract fun insertEntry(entry: ConversationEntryRecord): Long

    @WorkerThread
    @Transaction
    @Query("SELECT * FROM ConversationEntry WHERE conversationId = :conversationId ORDER BY clientIndex ASC")
    abstract fun observeEntries(conversationId: UUID): PagingSource<Int, ConversationEntryData>

    @WorkerThread
    @Query("UPDATE ConversationEntry SET deliveryStatus = :status WHERE entryId = :entryId")
    abstract suspend fun updateStatus(entryId: String, status: ConversationEntryStatus): Int

    /**
     * 'FAILED' is written literally, so it must match how ConversationEntryStatus values are
     * stored; a null errorCode stores NULL.
     */
    @WorkerThread
    @Query("UPDATE ConversationEntry SET deliveryStatus = 'FAILED', errorMessage = :errorMessage, errorCode = :errorCode WHERE entryId = :entryId")
    abstract suspend fun markFailed(entryId: String, errorMessage: String?, errorCode: Int?): Int

    companion object
}

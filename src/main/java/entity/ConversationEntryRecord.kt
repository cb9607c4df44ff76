package entity

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import java.util.UUID

/**
 * A row of DatabaseConversationEntry, keyed by entryId. status is stored as the integer of
 * ConversationEntryStatusConverter; errorInfo is embedded as errorMessage and errorCode.
 */
data class ConversationEntryRecord(
    val senderDisplayName: String,
    val conversationId: UUID,
    val identifier: String,
    val entryType: ConversationEntryType,
    val transcriptedTimestamp: Long?,
    val timestamp: Long,
    val status: ConversationEntryStatus,
    val errorInfo: EntryErrorInfo?,
    val entryId: String,
    val isDirty: Boolean = true,
)

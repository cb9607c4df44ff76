package entity

import java.util.UUID

/**
 * A row of DatabaseConversation, keyed by identifier (stored as a blob). termsAndConditions is
 * embedded: its five columns are all NULL when the conversation has no terms and conditions.
 */
data class ConversationRecord(
    val identifier: UUID,
    val developerName: String,
    val createdAt: Long?,
    val inboundHighWatermarkEntryId: String?,
    val outboundHighWatermarkEntryId: String?,
    val lastActivityTimestamp: Long = 0,
    val dorveNoSubmissionTimestamp: Long?,
    val termsAndConditions: TermsAndConditionsDto?,
)

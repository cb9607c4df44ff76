package entity

import java.util.UUID

/**
 * A row of the DatabaseActiveParticipant view: a participant subject still in a conversation, with
 * the participant-changed entry that added it.
 */
data class SubjectEntry(
    val conversationId: UUID,
    val subject: String,
    val entryId: String,
)

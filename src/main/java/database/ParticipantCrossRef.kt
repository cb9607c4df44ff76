package database

import java.util.UUID

/**
 * A row of DatabaseConversationParticipantCrossRef: participant subject of a conversation
 * (identifier).
 */
data class ParticipantCrossRef(
    val identifier: UUID,
    val subject: String,
)

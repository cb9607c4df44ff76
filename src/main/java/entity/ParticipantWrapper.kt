package entity

/**
 * A participant of a conversation, read through DatabaseConversationParticipantCrossRef.
 */
data class ParticipantWrapper(
    val participant: DatabaseParticipant,
)

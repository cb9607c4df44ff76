package database

/**
 * A row of DatabaseConversationEntryParticipantCrossRef: the sender subject of an entry.
 */
data class EntryParticipantCrossRef(
    val entryId: String,
    val subject: String,
)

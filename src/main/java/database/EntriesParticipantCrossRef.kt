package database

/**
 * A row of DatabaseEntriesParticipantCrossRef: the participant subject of one participant change
 * (the DatabaseEntries row unitId).
 */
data class EntriesParticipantCrossRef(
    val unitId: Long,
    val subject: String,
)

package entity

/**
 * A row of the DatabaseParticipant table, keyed by subject. A participant saved without a display name is
 * stored as "User", the column default.
 */
data class DatabaseParticipant(
    val subject: String,
    val isLocal: Boolean,
    val app: String?,
    val role: String?,
    val context: String?,
    val displayName: String = "User",
)

package entity

/**
 * A row of DatabaseParticipant, keyed by subject. A participant saved without a display name is
 * stored as "User", the column default.
 */
data class Participant2(
    val subject: String,
    val isLocal: Boolean,
    val app: String?,
    val role: String?,
    val context: String?,
    val displayName: String = "User",
)

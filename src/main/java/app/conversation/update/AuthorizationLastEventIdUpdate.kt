package app.conversation.update

/**
 * To record the last authentication status and last event ID.
 * @property isAuthenticated the authentication status.
 * @property lastEventId the last event ID.
 */
data class AuthorizationLastEventIdUpdate(
    val isAuthenticated: Boolean,
    val lastEventId: String,
)

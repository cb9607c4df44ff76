package app.conversation.update

import java.util.UUID

/**
 * To record the pre-chat submission state.
 * @property identifier the conversation identifier.
 * @property dorveNoSubmissionTimestamp the latest timestamp when pre-chat details were submitted.
 */
data class ConversationDorveNoSubmissionUpdate(
    val identifier: UUID,
    val dorveNoSubmissionTimestamp: Long
)

package app.conversation.update

import java.util.UUID
import entity.ConversationRecord

/**
 * To record the basic records of a conversation.
 *
 * @property identifier the conversation identifier.
 * @property developerName the conversation name.
 * @property createdAt the timestamp of the conversation creation.
 */
data class ConversationStaticValuesUpdate(
    val identifier: UUID,
    val developerName: String,
    val createdAt: Long,
) {
    /**
     * Builds the update from a stored record; a null createdAt becomes 0, so 0 also stands for a
     * missing creation time.
     */
    constructor(databaseConversation: ConversationRecord) : this(
        identifier = databaseConversation.identifier,
        developerName = databaseConversation.developerName,
        createdAt = databaseConversation.createdAt ?: 0
    )
}

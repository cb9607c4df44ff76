package app.conversation.update

import java.util.UUID

/**
 * To record the latest inbound message in a conversation.
 * @property identifier the conversation identifier.
 * @property inboundHighWatermarkEntryId the ID of latest inbound message.
 */
data class ConversationInboundHighWatermarkUpdate(
    val identifier: UUID,
    val inboundHighWatermarkEntryId: String,
)

package app.conversation.update

import java.util.UUID

/**
 * To record the latest outbound message in a conversation.
 * @property identifier the conversation identifier.
 * @property outboundHighWatermarkEntryId the ID of latest outbound message.
 */
data class ConversationOutboundHighWatermarkUpdate(
    val identifier: UUID,
    val outboundHighWatermarkEntryId: String,
)

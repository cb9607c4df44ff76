package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import java.util.UUID

/**
 * A conversation as the server returns it (on creation and in conversation queries). The JSON keys
 * are the property names.
 */
internal data class InternalCoreConversation(
    val conversationId: UUID,
    val developerName: String,
    val participants: List<CoreParticipant> = emptyList(),
    val createdAt: Long? = null,
)

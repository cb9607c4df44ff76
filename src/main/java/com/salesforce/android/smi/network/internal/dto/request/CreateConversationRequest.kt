package com.salesforce.android.smi.network.internal.dto.request

import java.util.UUID

/**
 * The body of a conversation creation.
 *
 * @property conversationId The id the client chose for the conversation.
 * @property esDeveloperName The deployment's developer name.
 * @property routingAttributes The hidden pre-chat values, by field name.
 * @property language The user's language, if the deployment should use it.
 */
internal data class CreateConversationRequest(
    val conversationId: UUID,
    val esDeveloperName: String,
    val routingAttributes: Map<String, Any?>? = null,
    val language: String? = null,
)

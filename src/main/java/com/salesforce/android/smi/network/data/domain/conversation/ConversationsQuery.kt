package com.salesforce.android.smi.network.data.domain.conversation

/**
 * The response of a conversation list query.
 */
internal data class ConversationsQuery(
    val conversations: List<InternalCoreConversation>,
)

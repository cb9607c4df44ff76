package com.salesforce.android.smi.network.internal.dto.response

/**
 * The response of a conversation entries query.
 */
internal data class ConversationEntriesQueryResponse(
    val conversationEntries: List<ConversationEntrySerializedPayloadResponse>,
)

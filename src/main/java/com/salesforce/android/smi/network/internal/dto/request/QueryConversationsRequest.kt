package com.salesforce.android.smi.network.internal.dto.request

import java.util.UUID

/**
 * The body of a conversation list query. Null fields are left out; with a [conversationId] only
 * that conversation is returned.
 */
internal data class QueryConversationsRequest(
    val conversationId: UUID? = null,
    val limit: Int? = null,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
)

package com.salesforce.android.smi.network.internal.dto.request

/**
 * The body of a conversation entries query. Null fields are left out, so the server applies its
 * defaults.
 *
 * @property startTimestamp Epoch milliseconds; only entries from this time on.
 * @property endTimestamp Epoch milliseconds; only entries up to this time.
 */
internal data class QueryConversationEntriesRequest(
    val limit: Int? = null,
    val startTimestamp: Long? = null,
    val endTimestamp: Long? = null,
)

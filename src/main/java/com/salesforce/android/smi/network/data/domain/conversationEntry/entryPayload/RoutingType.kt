package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/**
 * Whether a routing result is for the first routing of the conversation or for a transfer.
 */
public enum class RoutingType {
    Initial,
    Transfer,
}

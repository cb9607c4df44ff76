/*
 * Gives the state of the routed work in a routing result.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

public enum class RoutingWorkType {
    Accepted,
    Assigned,
    Closed,
    Declined,
}

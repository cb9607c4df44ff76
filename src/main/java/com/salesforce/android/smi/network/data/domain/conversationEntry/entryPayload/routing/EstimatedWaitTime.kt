package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

/**
 * The estimated wait time of a routing result. The JSON keys are the property names.
 */
public data class EstimatedWaitTime(
    val isEWTRequested: Boolean?,
    val estimatedWaitTimeInSeconds: Int?,
)

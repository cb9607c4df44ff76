/*
 * Gives why routing a conversation failed, or None when it did not fail.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

public enum class RoutingFailureType {
    None,
    Cancelled,
    RoutingError,
    SubmissionError,
    Unknown,
}

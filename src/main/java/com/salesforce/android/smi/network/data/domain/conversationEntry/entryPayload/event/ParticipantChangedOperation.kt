/*
 * Tells whether a participant-changed entry adds or removes its participant.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event

public enum class ParticipantChangedOperation {
    Add,
    Remove,
    Unknown,
}

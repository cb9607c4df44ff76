package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant

/**
 * One participant joining or leaving, as listed in a participant-changed payload.
 *
 * @property displayName The participant's name as given with this change.
 * @property menuMetadata The client menu the participant brings, if any.
 */
public data class ParticipantChangedEntry(
    val operation: ParticipantChangedOperation,
    val participant: CoreParticipant,
    val displayName: String,
    val menuMetadata: ParticipantClientMenu? = null,
)

package telletix.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import messaging.entry.ParticipantChangedEntry2

/**
 * Converts a [ParticipantChangedEntry] domain model to a [ParticipantChangedEntry2] feed model.
 *
 * @param entryId The identifier of the conversation entry.
 * @param input The raw [ParticipantChangedEntry] payload.
 * @return A [ParticipantChangedEntry2] carrying the entry id, operation and display name.
 */
internal fun toParticipantChangedModel(
    entryId: String,
    input: ParticipantChangedEntry
): ParticipantChangedEntry2 {
    // Arguments are positional in the order id, operation, display name, so this call must track
    // the constructor's parameter order. Nothing is validated here.
    return ParticipantChangedEntry2(entryId, input.operation, input.displayName)
}

package telletix.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import messaging.entry.DatabaseEntries

/**
 * Converts a [ParticipantChangedEntry] domain model to a [DatabaseEntries] feed model.
 *
 * @param entryId The identifier of the conversation entry.
 * @param input The raw [ParticipantChangedEntry] payload.
 * @return A [DatabaseEntries] carrying the entry id, operation and display name.
 */
internal fun toParticipantChangedModel(
    entryId: String,
    input: ParticipantChangedEntry
): DatabaseEntries {
    // Arguments are positional in the order id, operation, display name, so this call must track
    // the constructor's parameter order. Nothing is validated here.
    return DatabaseEntries(entryId, input.operation, input.displayName)
}

/*
 * Holds one participant change: entry id, operation, display name, and unitId, which defaults to
 * zero.
 */
package messaging.entry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation

class DatabaseEntries(
    val entryId: String,
    val operation: ParticipantChangedOperation,
    val displayName: String,
    val unitId: Long = 0,
)

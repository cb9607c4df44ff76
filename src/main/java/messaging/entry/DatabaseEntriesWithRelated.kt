package messaging.entry

import entity.DatabaseParticipant

/**
 * base is required; participant is null when no participant row matches, and clientMenu when the
 * change has no menu.
 */
data class DatabaseEntriesWithRelated(
    val base: DatabaseEntries,
    val participant: DatabaseParticipant?,
    val clientMenu: DatabaseParticipantMenuWithRelated?
)

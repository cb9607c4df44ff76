package messaging.entry

import entity.Participant2

/**
 * base is required; participant is null when no participant row matches, and clientMenu when the
 * change has no menu.
 */
data class DatabaseEntriesWithRelated(
    val base: ParticipantChangedEntry2,
    val participant: Participant2?,
    val clientMenu: DatabaseParticipantMenuWithRelated?
)

package messaging.entry

import participant.Participant2

/**
 * Both base and participant are required; clientMenu alone may be null.
 */
data class DatabaseEntriesWithRelated(
    val base: ParticipantChangedEntry2,
    val participant: Participant2,
    val clientMenu: DatabaseParticipantMenuWithRelated?
)

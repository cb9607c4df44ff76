package entity

/**
 * A conversation read with its related rows. The lists are empty, never null, when there are no
 * related rows; lastActivity is the entry whose transcriptedTimestamp equals the conversation's
 * lastActivityTimestamp, and clientMenuEntries are the entries of the conversation's active
 * participants.
 */
data class ConversationData(
    val record: ConversationRecord,
    val participants: List<ParticipantWrapper>,
    val dorveNoFields: List<DatabaseDorveNoField>,
    val inboundHighWatermarkEntry: ConversationEntryData?,
    val outboundHighWatermarkEntry: ConversationEntryData?,
    val subjects: List<SubjectEntry>,
    val lastActivity: ConversationEntryData?,
    val clientMenuEntries: List<ConversationEntryData>,
)

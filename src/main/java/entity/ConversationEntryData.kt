package entity

import conversation.model.DatabaseMessageWithRelated
import messaging.entry.DatabaseEntriesWithRelated
import messaging.entry.DatabaseRoutingResult
import messaging.entry.DatabaseRoutingWorkResult
import messaging.entry.DatabaseUnknownEntry

/**
 * A conversation entry read with its payload rows; only the payload of the entry's type is
 * present. replyMessage is the message that replies to this entry (by entryId), originalReplyMessage
 * the one that replies to its identifier.
 */
data class ConversationEntryData(
    val metadata: ConversationEntryRecord,
    val participant: DatabaseParticipant?,
    val message: DatabaseMessageWithRelated?,
    val entries: List<DatabaseEntriesWithRelated>,
    val replyMessage: DatabaseMessageWithRelated?,
    val originalReplyMessage: DatabaseMessageWithRelated?,
    val routingResult: DatabaseRoutingResult?,
    val routingWorkResult: DatabaseRoutingWorkResult?,
    val unknownEntry: DatabaseUnknownEntry?,
)

package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.Date
import java.util.UUID

/**
 * The [ConversationEntry] built locally or from a server response.
 *
 * @property clientEntryId The id the client sent the entry with, for entries created here.
 * @property transcriptedTimestamp When the server recorded the entry, if it did.
 */
public data class CoreConversationEntry(
    override val senderDisplayName: String,
    override val conversationId: UUID,
    override val sender: Participant,
    override val payload: EntryPayload,
    override val entryType: ConversationEntryType,
    override val identifier: String = UUID.randomUUID().toString(),
    override val timestamp: Long = Date().time,
    override val status: ConversationEntryStatus = ConversationEntryStatus.Sending,
    val clientEntryId: String? = null,
    val transcriptedTimestamp: Long? = null,
    override val error: NetworkError? = null,
) : ConversationEntry {
    override val entryId: String
        get() = identifier
}

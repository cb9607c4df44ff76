package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.UUID

/**
 * One entry of a conversation: a message, a routing result, a participant change, a typing
 * indicator or an acknowledgement.
 */
public interface ConversationEntry {
    /** The identifier of the entry. */
    public val identifier: String

    /** The key the entry is stored and looked up under. */
    public val entryId: String

    public val conversationId: UUID

    public val entryType: ConversationEntryType

    public val payload: EntryPayload

    public val sender: Participant

    /** The sender's name as given with this entry; may be blank. */
    public val senderDisplayName: String

    public val status: ConversationEntryStatus

    /** Epoch milliseconds. */
    public val timestamp: Long

    /** Why sending failed, if it did. */
    public val error: NetworkError?
}

package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

/**
 * A conversation as this client knows it.
 */
public interface Conversation {
    public val identifier: UUID

    /** The deployment the conversation belongs to. */
    public val developerName: String

    /** Everyone who has taken part. */
    public val participants: List<Participant>

    /** Epoch milliseconds, when known. */
    public val createdAt: Long?

    /** The latest inbound entry this client has acknowledged as read. */
    public val inboundHighWatermarkEntry: ConversationEntry?

    /** The latest outbound entry the other side has read. */
    public val outboundHighWatermarkEntry: ConversationEntry?

    /** The pre-chat fields submitted with the conversation. */
    public val dorveNoFields: List<PreChatField>?

    /** The participants currently in the conversation: this user and those not yet gone. */
    public val visibleParticipants: List<Participant>

    /** Same as [visibleParticipants]. */
    public val activeParticipants: List<Participant>
        get() = visibleParticipants

    public val lastActivity: ConversationEntry?

    /** When the pre-chat form was submitted, if it was. */
    public val dorveNoSubmissionTimestamp: Long?

    public val termsAndConditions: TermsAndConditions?
}

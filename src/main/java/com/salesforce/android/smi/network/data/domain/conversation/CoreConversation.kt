/*
 * The plain data implementation of Conversation. Only identifier, developerName and participants
 * must be given; every other field defaults to null or an empty list.
 */
package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

/**
 * participants and visibleParticipants are narrowed to CoreParticipant. activeParticipants keeps
 * the interface getter, so it returns visibleParticipants, which stays empty unless it is passed
 * in.
 */
public data class CoreConversation(
    override val identifier: UUID,
    override val developerName: String,
    override val participants: List<CoreParticipant>,
    override val createdAt: Long? = null,
    override val inboundHighWatermarkEntry: ConversationEntry? = null,
    override val outboundHighWatermarkEntry: ConversationEntry? = null,
    override val dorveNoFields: List<PreChatField>? = null,
    override val visibleParticipants: List<CoreParticipant> = emptyList(),
    override val lastActivity: ConversationEntry? = null,
    override val dorveNoSubmissionTimestamp: Long? = null,
    override val termsAndConditions: TermsAndConditions? = null,
) : Conversation

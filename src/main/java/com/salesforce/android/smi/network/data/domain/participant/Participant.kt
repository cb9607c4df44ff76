package com.salesforce.android.smi.network.data.domain.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu

/**
 * A participant of a conversation: the end user, an agent, a bot or the system.
 */
public interface Participant {
    /** Unique identifier of the participant. */
    public val subject: String

    /** Whether this participant is the user of this device. */
    public val isLocal: Boolean

    public val app: String?

    /** The role name, such as Agent, Chatbot, EndUser or System; null when the server gave none. */
    public val role: String?

    public val context: String?

    /** The name shown for this participant; may be empty. */
    public val displayName: String

    /** The options this participant offers in the client menu, if any. */
    public val clientMenu: ParticipantClientMenu?
}

package com.salesforce.android.smi.network.data.domain.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu

/**
 * The [Participant] read from and written to the server. The JSON keys are the property names.
 */
public data class CoreParticipant(
    override val subject: String,
    override val isLocal: Boolean,
    override val app: String? = null,
    override val role: String? = null,
    override val context: String? = null,
    override val displayName: String = "",
    override val clientMenu: ParticipantClientMenu? = null,
) : Participant

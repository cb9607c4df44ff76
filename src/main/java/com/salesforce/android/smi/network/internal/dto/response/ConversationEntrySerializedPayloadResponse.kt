package com.salesforce.android.smi.network.internal.dto.response

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A conversation entry as the server sends it: the payload is a JSON object serialized into a
 * string (key "entryPayload"), to be read as an EntryPayload. [timestamp] is under the key
 * "transcriptedTimestamp".
 */
@JsonClass(generateAdapter = true)
public class ConversationEntrySerializedPayloadResponse(
    public val senderDisplayName: String,
    public val sender: CoreParticipant,
    @Json(name = "entryPayload")
    public val payload: String,
    public val entryType: ConversationEntryType,
    public val identifier: String,
    public val clientTimestamp: Long,
    @Json(name = "transcriptedTimestamp")
    public val timestamp: Long,
)

package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.squareup.moshi.JsonClass

/**
 * The content of a conversation entry. On the wire each payload is an object whose "entryType"
 * names its subtype (the [ConversationEntryType] constant). [entryType] is not a constructor
 * parameter: the JSON adapters set it after construction when the JSON has it.
 */
public sealed class EntryPayload {
    public abstract val id: String

    public abstract var entryType: ConversationEntryType

    /**
     * A message.
     *
     * @property reply The message that answers this one (a form response to a form), when known.
     * @property messageReason Why the message was sent, when the server says.
     */
    public data class MessagePayload(
        override val id: String,
        val abstractMessage: Message,
        val reply: Message? = null,
        val messageReason: MessageReason? = null,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.Message
    }

    /**
     * The outcome of routing the conversation to an agent or a bot.
     *
     * @property isEwtAvailable Whether an estimated wait time is shown for this result.
     */
    @JsonClass(generateAdapter = true)
    public data class RoutingResultPayload(
        override val id: String,
        val recordId: String,
        val failureType: RoutingFailureType,
        val routingType: RoutingType,
        val failureReason: String,
        val estimatedWaitTime: EstimatedWaitTime,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.RoutingResult
        public var isEwtAvailable: Boolean = estimatedWaitTime.isEWTRequested ?: false
    }

    @JsonClass(generateAdapter = true)
    public data class RoutingWorkResultPayload(
        override val id: String,
        val workType: RoutingWorkType,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.RoutingWorkResult
    }

    @JsonClass(generateAdapter = true)
    public data class ParticipantChangedPayload(
        override val id: String,
        val entries: List<ParticipantChangedEntry>,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.ParticipantChanged
    }

    @JsonClass(generateAdapter = true)
    public data class TypingIndicatorPayload(
        override val id: String,
        val startedTimestamp: Long,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.TypingIndicator
    }

    @JsonClass(generateAdapter = true)
    public data class TypingStartedIndicatorPayload(
        override val id: String,
        val timestamp: Long,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.TypingStartedIndicator
    }

    @JsonClass(generateAdapter = true)
    public data class TypingStoppedIndicatorPayload(
        override val id: String,
        val timestamp: Long,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.TypingStoppedIndicator
    }

    @JsonClass(generateAdapter = true)
    public data class AcknowledgeReadPayload(
        override val id: String,
        val acknowledgedConversationEntryIdentifier: String,
        val acknowledgementTimestamp: Long,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.ReadAcknowledgement
    }

    public data class AcknowledgeDeliveryPayload(
        override val id: String,
        val acknowledgedConversationEntryIdentifier: String,
        val acknowledgementTimestamp: Long,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.DeliveryAcknowledgement
    }

    /** A payload of a kind this client does not know. */
    @JsonClass(generateAdapter = true)
    public data class UnknownEntryPayload(
        override val id: String,
    ) : EntryPayload() {
        override var entryType: ConversationEntryType = ConversationEntryType.UnknownEntry
    }
}

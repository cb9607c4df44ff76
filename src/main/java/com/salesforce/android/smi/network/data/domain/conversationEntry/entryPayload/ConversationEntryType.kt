package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/**
 * The kind of a conversation entry. The names are the wire values of "entryType" and the labels
 * of the [EntryPayload] subtypes.
 */
public enum class ConversationEntryType {
    Message,
    RoutingResult,
    RoutingWorkResult,
    ParticipantChanged,
    TypingIndicator,
    TypingStartedIndicator,
    TypingStoppedIndicator,
    ReadAcknowledgement,
    DeliveryAcknowledgement,
    UnknownEntry,
}

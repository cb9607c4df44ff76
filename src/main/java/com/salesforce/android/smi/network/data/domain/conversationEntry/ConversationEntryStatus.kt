package com.salesforce.android.smi.network.data.domain.conversationEntry

/**
 * The delivery state of a conversation entry.
 */
public enum class ConversationEntryStatus {
    Sending,
    Sent,
    Delivered,
    Read,
    Error,
    PreconditionFailedError,
}

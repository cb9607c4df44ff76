package com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing

/**
 * Whether a participant is typing.
 */
public enum class TypingIndicatorStatus {
    Started,
    Stopped,
}

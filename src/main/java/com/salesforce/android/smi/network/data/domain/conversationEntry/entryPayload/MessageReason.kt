package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/**
 * Why a message was sent.
 */
public enum class MessageReason {
    AutomatedResponse,
    Consent,
    Unknown,
}

package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

/**
 * The kind of a [SurveyParameterValue].
 */
public enum class ValueType {
    TextValue,
}

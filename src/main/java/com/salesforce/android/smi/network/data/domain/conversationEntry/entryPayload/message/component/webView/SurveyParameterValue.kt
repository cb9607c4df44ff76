/*
 * Holds a web view parameter's value as text, tagged with its kind.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

public data class SurveyParameterValue(
    val valueType: ValueType,
    val textValue: String,
)

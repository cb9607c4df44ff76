package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

/**
 * The server's result of a form submission. On the wire "resultType" names the subtype (the
 * [FormResultType] constant).
 */
public sealed class FormResult {
    public abstract val resultType: FormResultType

    public enum class FormResultType {
        FormInputsResponse,
        FormRecordsResult,
        FormErrorResult,
    }

    public data class FormErrorResult(
        val errors: List<FormError>,
    ) : FormResult() {
        override val resultType: FormResultType = FormResultType.FormErrorResult
    }

    public data class FormRecordsResult(
        val records: List<RecordResult>,
    ) : FormResult() {
        override val resultType: FormResultType = FormResultType.FormRecordsResult
    }
}

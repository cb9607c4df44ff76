package form.model

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult

/**
 * A row of DatabaseFormResponse: the response of a form-response message, keyed by its entry id.
 */
data class FormResultRecord(
    val parentEntryId: String,
    val resultType: FormResult.FormResultType,
    val formTitle: String?,
)

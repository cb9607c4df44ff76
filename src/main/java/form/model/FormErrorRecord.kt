package form.model

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError

/**
 * A row of DatabaseFormError: an error of a form result, keyed by its entry id.
 */
data class FormErrorRecord(
    val parentEntryId: String,
    val errorType: FormError.ErrorType,
    val errorMessage: String,
    val errorCode: String?,
)

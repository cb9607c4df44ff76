/*
 * Describes one failure the server reports for a form submission.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

/**
 * One error of a failed form submission.
 */
public data class FormError(
    val errorType: ErrorType,
    val errorMessage: String,
    val errorCode: String? = null,
) {
    /**
     * The category of the failure, which errorMessage explains in text.
     */
    public enum class ErrorType {
        ApiResultErrorCode,
        FormRequestExpired,
        InternalServerError,
        InvalidFormResponse,
    }
}

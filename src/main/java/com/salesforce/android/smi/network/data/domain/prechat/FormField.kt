package com.salesforce.android.smi.network.data.domain.prechat

/**
 * A field of the pre-chat form the user fills in: a pre-chat field or the terms and conditions.
 */
interface FormField {
    /** The text entered; a ticked checkbox holds "true". */
    var userInput: String

    /** The error last shown for this field; validate() does not set it. */
    var errorType: PreChatErrorType

    /** Checks userInput and returns the first failing rule, or PreChatErrorType.None. */
    fun validate(): PreChatErrorType

    val isValid: Boolean
        get() = validate() == PreChatErrorType.None
}

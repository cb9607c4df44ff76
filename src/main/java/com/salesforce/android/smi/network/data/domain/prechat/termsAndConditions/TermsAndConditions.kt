package com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions

import android.text.Spanned
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

/**
 * The terms-and-conditions checkbox of the pre-chat form. The label may hold links; its spanned
 * form (spannableString) is set by whoever builds this object.
 */
class TermsAndConditions(
    enabled: Boolean,
    required: Boolean?,
    rawLabel: String?,
) : FormField {
    val isTermsAndConditionsEnabled: Boolean = enabled
    val isTermsAndConditionsRequired: Boolean? = required
    val label: String = rawLabel ?: ""

    /** "true" once accepted. */
    override var userInput: String = ""
    override var errorType: PreChatErrorType = PreChatErrorType.None
    var spannableString: Spanned? = null

    override fun validate(): PreChatErrorType =
        if (isTermsAndConditionsRequired == true && userInput != "true") {
            PreChatErrorType.RequiresTermsAccepted
        } else {
            PreChatErrorType.None
        }
}

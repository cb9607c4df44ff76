package entity

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * The terms and conditions of a conversation, embedded in DatabaseConversation as the columns
 * isTermsAndConditionsEnabled, isTermsAndConditionsRequired, label, isChecked and errorType.
 */
data class TermsAndConditionsDto(
    val enabled: Boolean,
    val required: Boolean?,
    val label: String?,
    val isChecked: Boolean,
    val errorType: PreChatErrorType,
) {
    /**
     * Takes the stored values from the pre-chat field; the box counts as checked when its user
     * input is "true".
     */
    constructor(termsAndConditions: TermsAndConditions) : this(
        enabled = termsAndConditions.isTermsAndConditionsEnabled,
        required = termsAndConditions.isTermsAndConditionsRequired,
        label = termsAndConditions.label,
        isChecked = termsAndConditions.userInput == "true",
        errorType = termsAndConditions.errorType,
    )
}

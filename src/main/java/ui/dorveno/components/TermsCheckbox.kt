package ui.dorveno.components

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * The acceptance checkbox of the terms and conditions: ticking it stores "true" as the terms'
 * input. [showErrors] shows the not-accepted error; [readOnly] (the receipt) locks the box.
 */
@Composable
internal fun TermsCheckbox(
    termsAndConditions: TermsAndConditions,
    showErrors: Boolean,
    readOnly: Boolean,
) {
    FormCheckbox(
        formField = termsAndConditions,
        showErrors = showErrors,
        readOnly = readOnly,
        allowInput = !readOnly,
    )
}

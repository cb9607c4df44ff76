/*
 * Renders a pre-chat form field as a branded checkbox with its label and, when one applies, a
 * validation error line. The checked state lives in Compose state seeded from the field. Each
 * recomposition writes that state back into formField.userInput, so the field object carries the
 * answer. Toggles re-validate the field only while errors are shown.
 */
package ui.dorveno.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import dorveno.fields.DorveNoValidationError
import dorveno.utils.errorText
import dorveno.utils.initialCheckedState
import dorveno.utils.label
import theme.branding

@Composable
internal fun FormCheckbox(
    formField: FormField,
    modifier: Modifier = Modifier,
    showErrors: Boolean = false,
    readOnly: Boolean = false,
    allowInput: Boolean = true,
) {
    val branding = MaterialTheme.branding.dorveNo
    // Keyed on showErrors, so switching error display on or off re-reads formField.errorType and
    // drops any locally held error.
    var errorState by remember(showErrors) { mutableStateOf(formField.errorType) }
    // Remembered without a key, so the state is seeded from the field once and later toggles
    // survive recomposition.
    var checkState by remember {
        mutableStateOf(formField.initialCheckedState())
    }
    // Maps checked to "true" and unchecked to "", so an unchecked box never leaves "false" in the
    // field after a recomposition.
    formField.userInput = if (checkState.toString() == "true") checkState.toString() else ""
    val label = formField.label()

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // readOnly disables the box outright. With allowInput false it stays enabled, but taps
        // leave the checked state unchanged and can still trigger validation.
        Checkbox(
            checked = checkState,
            onCheckedChange = {
                if (allowInput) {
                    checkState = it
                    // Unchecking writes "false" here, but the recomposition this state change
                    // triggers replaces it with "".
                    formField.userInput = it.toString()
                }
                if (showErrors) {
                    // The result is stored on the field and mirrored into errorState, so the error
                    // text below recomposes with it.
                    formField.errorType = formField.validate()
                    errorState = formField.errorType
                }
            },
            modifier = modifier,
            enabled = !readOnly,
            colors =
                CheckboxDefaults.colors(
                    checkedColor = branding.dorvenoButton,
                    uncheckedColor = branding.dorvenoText,
                    disabledCheckedColor = branding.dorvenoDisabled,
                ),
        )
        Text(
            text = label,
            color = branding.dorvenoText,
        )
    }
    // Nothing is rendered when errorText returns null for the current error.
    errorState.errorText()?.let {
        DorveNoValidationError(showError = showErrors, text = it)
    }
}

package dorveno.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

import resources.R

import theme.branding

import dorveno.utils.errorText
import dorveno.utils.label

/**
 * Renders a text field to the user for their input, with a character counter and a validation error below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "ComplexMethod")
@Composable
internal fun DorveNoTextField(
    modifier: Modifier = Modifier,
    dorveNoField: PreChatField,
    isReadOnly: Boolean = false,
    showErrors: Boolean = false,
    keyboardActions: KeyboardActions,
    imeOptions: ImeOptions,
) {
    // Only the pre-chat section of the branding is used, so every color below comes from that
    // section.
    val branding = MaterialTheme.branding.dorveNo
    val fieldValue = remember {
        // Starts with any input already stored on the field and puts the cursor after its last
        // character. The state is remembered without a key, so later changes to the field's input
        // don't reset it.
        mutableStateOf(TextFieldValue(dorveNoField.userInput, TextRange(dorveNoField.userInput.length)))
    }
    // Keyed on showErrors, so the error shown resets to the field's stored error type whenever
    // showErrors changes.
    val errorState = remember(showErrors) {
        mutableStateOf(dorveNoField.errorType)
    }
    // The label is read on every recomposition, not remembered.
    val label = dorveNoField.label()
    Column {
        OutlinedTextField(
            modifier = modifier.fillMaxWidth(),
            value = fieldValue.value,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = branding.dorvenoText,
                unfocusedTextColor = branding.dorvenoText,
                disabledTextColor = branding.dorvenoText,
                focusedContainerColor = branding.dorvenoInputBackground,
                unfocusedContainerColor = branding.dorvenoInputBackground,
                errorContainerColor = branding.dorvenoInputBackground,
                focusedBorderColor = branding.dorvenoTextActive,
                disabledBorderColor = branding.dorvenoDisabled,
                errorBorderColor = branding.dorvenoError,
                focusedLabelColor = branding.dorvenoTextActive,
                unfocusedLabelColor = branding.dorvenoText,
                disabledLabelColor = branding.dorvenoText,
                errorPlaceholderColor = branding.dorvenoError,
            ),
            label = { Text(text = label) },
            supportingText = {
                if (!isReadOnly) {
                    // The counter and error message are not drawn on the read-only receipt.
                    Column(modifier = Modifier.fillMaxWidth().background(Color.Transparent)) {
                        // The counter only shows once the input reaches 80% of the maximum length.
                        dorveNoField.maxLength
                            .takeIf { fieldValue.value.text.length.toDouble() / it >= 0.8 }
                            ?.let { maxLength ->
                                Text(
                                    text = stringResource(
                                        R.string.dorveno_character_count,
                                        fieldValue.value.text.length,
                                        maxLength,
                                    ),
                                    modifier = Modifier.background(Color.Transparent).testTag("PRE_CHAT_CHAR_COUNT"),
                                    color = MaterialTheme.colorScheme.error,
                                    textAlign = TextAlign.End,
                                    style = MaterialTheme.typography.labelSmall,
                                )
                            }
                        // Nothing is drawn when errorText() returns null. A message that does
                        // exist appears only once errors are shown.
                        errorState.value.errorText()?.let {
                            DorveNoValidationError(showError = showErrors, text = it)
                        }
                    }
                }
            },
            isError = errorState.value != PreChatErrorType.None,
            onValueChange = {
                // Input beyond the field's maximum length is cut off.
                val value = it.copy(text = it.text.substring(0, dorveNoField.maxLength.coerceAtMost(it.text.length)))
                dorveNoField.userInput = value.text
                fieldValue.value = value
                if (showErrors) {
                    // Validation on each keystroke happens only once errors are shown. The result
                    // is written back to the field as well as to local state, so it outlives this
                    // composable. Example: with maxLength 50, the counter appears at 40
                    // characters. With maxLength 0 the text is always empty, 0.0 / 0 is NaN, and
                    // the counter never shows.
                    dorveNoField.errorType = dorveNoField.validate()
                    errorState.value = dorveNoField.errorType
                }
            },
            keyboardActions = keyboardActions,
            keyboardOptions = KeyboardOptions(
                keyboardType = imeOptions.keyboardType,
                imeAction = imeOptions.imeAction,
            ),
            enabled = if (!isReadOnly) dorveNoField.isEditable else false,
            readOnly = isReadOnly,
        )
    }
}

/**
 * Shows a validation message in the branded error hint color, or nothing at all when showError is
 * false.
 */
@Composable
internal fun DorveNoValidationError(
    modifier: Modifier = Modifier,
    showError: Boolean = false,
    text: String,
    color: Color = MaterialTheme.branding.dorveNo.dorvenoError,
    fontSize: TextUnit = MaterialTheme.typography.labelSmall.fontSize,
) {
    if (showError) {
        Text(modifier = modifier, text = text, color = color, fontSize = fontSize)
    }
}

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

import util.errorText
import util.label

/**
 * Renders a text field to the user for their input, with a character counter and a validation error below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "ComplexMethod")
@Composable
internal fun DorveNoTextField(
    modifier: Modifier = Modifier,
    dorveNoField: PreChatField,
    enabled: Boolean = false,
    readOnly: Boolean = false,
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
    // Keyed on readOnly, so the error shown resets to the field's stored error type whenever
    // readOnly changes.
    val errorState = remember(readOnly) {
        mutableStateOf(dorveNoField.errorType)
    }
    // The label is read on every recomposition, not remembered.
    val label = dorveNoField.label()
    Column {
        OutlinedTextField(
            modifier = modifier.fillMaxWidth(),
            value = fieldValue.value,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = branding.textColor,
                unfocusedTextColor = branding.textColor,
                disabledTextColor = branding.textColor,
                focusedContainerColor = branding.backgroundColor,
                unfocusedContainerColor = branding.backgroundColor,
                errorContainerColor = branding.backgroundColor,
                focusedBorderColor = branding.focusedColor,
                disabledBorderColor = branding.disabledBorderColor,
                errorBorderColor = branding.textFieldErrorHintColor,
                focusedLabelColor = branding.focusedColor,
                unfocusedLabelColor = branding.textColor,
                disabledLabelColor = branding.textColor,
                errorPlaceholderColor = branding.textFieldErrorHintColor,
            ),
            label = { Text(text = label) },
            supportingText = {
                if (!enabled) {
                    // The counter and error message are drawn only while enabled is false.
                    Column(modifier = Modifier.fillMaxWidth().background(Color.d())) {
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
                                    modifier = Modifier.background(Color.d()).testTag("PRE_CHAT_CHAR_COUNT"),
                                    color = MaterialTheme.colorScheme.p(),
                                    textAlign = TextAlign.b(),
                                    style = MaterialTheme.typography.l(),
                                )
                            }
                        // Nothing is drawn when errorText() returns null. A message that does
                        // exist appears only when readOnly is true.
                        errorState.value.errorText()?.let {
                            DorveNoValidationError(enabled = readOnly, text = it)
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
                if (readOnly) {
                    // Validation on each keystroke happens only when readOnly is true. The result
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
            enabled = if (!enabled) dorveNoField.isEditable else false,
            readOnly = enabled,
        )
    }
}

/**
 * Shows a validation message in the branded error hint color, or nothing at all when enabled is
 * false.
 */
@Composable
internal fun DorveNoValidationError(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    text: String,
    color: Color = MaterialTheme.branding.dorveNo.dorvenoError,
    fontSize: TextUnit = MaterialTheme.typography.l().l(),
) {
    if (enabled) {
        Text(modifier = modifier, text = text, color = color, fontSize = fontSize)
    }
}

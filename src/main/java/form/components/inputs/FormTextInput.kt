/*
 * Renders one text field of a form as a Material 3 TextField whose edited text lives in Compose
 * state and is copied back into the input model on every composition. Each edit is cut to the
 * maximum character count, if one is set, and then onInputChanged is called. The validation error
 * passed in sets the error styling, the message under the field and the counter colour. A private
 * mapper turns the input's keyboard type into a Compose KeyboardType.
 */
package form.components.inputs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

import form.validation.getErrorMessage
import messaging.StringResources
import theme.chatColors

@Composable
internal fun FormTextInput(
    modifier: Modifier = Modifier,
    textInput: Input.TextInput,
    validationError: Input.ValidationError?,
    onInputChanged: () -> Unit
) {
    // The state is keyed on the input id, so a different input starts over from its own value,
    // while recompositions for the same input keep the edited text. The cursor starts at the end
    // of any existing value, so "abc" gives selection 3.
    var textState by remember(textInput.id) {
        mutableStateOf(
            TextFieldValue(
                text = textInput.value ?: "",
                selection = TextRange(textInput.value?.length ?: 0)
            )
        )
    }
    // The model is updated here during composition, not inside onValueChange, so it takes the new
    // text on the composition that follows an edit.
    textInput.value = textState.text

    val singleLine = textInput.textInputType != Input.TextInput.TextInputType.Multiline
    // Only an explicit true marks the field as required; null counts as optional.
    val label = if (textInput.required == true) {
        stringResource(id = StringResources.requiredFieldLabel, textInput.label.title)
    } else {
        textInput.label.title
    }

    TextField(
        modifier = modifier.fillMaxWidth(),
        value = textState,
        onValueChange = { value ->
            textState = textInput.maximumCharacterCount?.toInt()?.let {
                // A null limit leaves the edit unchanged. With a limit of 10, a 14-character paste
                // keeps the first 10 characters. coerceAtMost stops substring from going past the
                // end when the text is shorter than the limit.
                value.copy(text = value.text.substring(0, it.coerceAtMost(value.text.length)))
            } ?: value
            onInputChanged()
        },
        singleLine = singleLine,
        label = { Text(text = label) },
        placeholder = {
            textInput.placeholder?.let { Text(text = it) }
        },
        prefix = {
            textInput.prefixText?.let { Text(text = it) }
        },
        supportingText = {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The weight makes the error text fill the spare width and pushes the counter to
                // the end. An empty string is shown when there is no error.
                Text(
                    text = getErrorMessage(validationError, LocalContext.current).orEmpty(),
                    modifier = Modifier.weight(1f),
                )
                // Converting to Double avoids integer division. With a limit of 50, the counter
                // appears from 40 characters, because 40 / 50 = 0.8.
                textInput.maximumCharacterCount?.toInt()?.let { maximumCharacterCount ->
                    // The counter only appears once 80% of the allowed characters are used
                    if (((textState.text.length.toDouble()) / maximumCharacterCount) >= 0.8) {
                        Text(
                            text = stringResource(
                                id = StringResources.characterCount,
                                textState.text.length,
                                maximumCharacterCount
                            ),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.labelSmall,
                            color = validationError?.let {
                                // Any validation error turns the counter to the error colour.
                                // Otherwise it uses the inactive text colour.
                                MaterialTheme.colorScheme.error
                            } ?: MaterialTheme.chatColors.messageComponent.inactiveText
                        )
                    }
                }
            }
        },
        isError = validationError != null,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = mapKeyboardType(textInput.keyboardType)),
        colors = TextFieldDefaults.colors(
            unfocusedLabelColor = MaterialTheme.chatColors.messageComponent.hintText,
            focusedLabelColor = MaterialTheme.chatColors.messageComponent.hintText,
            unfocusedTextColor = MaterialTheme.chatColors.messageComponent.activeText,
            focusedTextColor = MaterialTheme.chatColors.messageComponent.activeText,
            errorIndicatorColor = MaterialTheme.chatColors.messageComponent.error,
            unfocusedIndicatorColor = MaterialTheme.chatColors.messageComponent.border,
            focusedIndicatorColor = MaterialTheme.chatColors.messageComponent.focus,
        )
    )
}

/**
 * A null type and the types with no Compose equivalent fall back to a plain text keyboard.
 */
private fun mapKeyboardType(keyboardType: Input.TextInput.TextKeyboardType?) = when (keyboardType) {
    null,
    Input.TextInput.TextKeyboardType.Default,
    Input.TextInput.TextKeyboardType.NamePhonePad,
    Input.TextInput.TextKeyboardType.Twitter,
    Input.TextInput.TextKeyboardType.WebSearch -> KeyboardType.Text
    Input.TextInput.TextKeyboardType.AsciiCapable -> KeyboardType.Ascii
    // Both kinds map to Decimal, so either one shows a number pad that allows a decimal point.
    Input.TextInput.TextKeyboardType.NumbersAndPunctuation, Input.TextInput.TextKeyboardType.DecimalPad -> KeyboardType.Decimal
    Input.TextInput.TextKeyboardType.URL -> KeyboardType.Uri
    Input.TextInput.TextKeyboardType.NumberPad -> KeyboardType.Number
    Input.TextInput.TextKeyboardType.PhonePad -> KeyboardType.Phone
    Input.TextInput.TextKeyboardType.EmailAddress -> KeyboardType.Email
}

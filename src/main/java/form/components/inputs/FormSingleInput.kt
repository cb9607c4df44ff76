/*
 * Renders one form input: an optional hint line, then the widget that matches the input's concrete
 * type.
 */
package form.components.inputs

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.ValidationError
import theme.chatColors

@Composable
fun formSingleInput(
    input: Input,
    validationError: ValidationError?,
    onInputChanged: () -> Unit,
) {
    // The hint is drawn above any input kind whenever hintText is non-null, even for kinds that
    // get no widget.
    val hintText = input.hintText
    if (hintText != null) {
        Text(
            text = hintText,
            color = MaterialTheme.chatColors.form.hintText,
        )
    }

    // Only the text input receives onInputChanged, and input kinds not matched here render nothing
    // beyond the hint.
    when (input) {
        is Input.DatePickerInput -> renderDatePickerInput(
            dateInput = input,
            validationError = validationError,
        )

        is Input.OptionPickerInput -> renderOptionPicker(
            optionPickerInput = input,
            validationError = validationError,
        )

        is Input.SelectInput -> formSelectInput(
            selectInput = input,
            validationError = validationError,
        )

        is Input.TextInput -> FormTextInput(
            textInput = input,
            validationError = validationError,
            onInputChanged = onInputChanged,
        )

        else -> {}
    }
}

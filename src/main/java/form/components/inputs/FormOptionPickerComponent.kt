/*
 * Shows a single-choice option picker for a form input. The chosen option is held in Compose state
 * and copied back into the input on every recomposition.
 */
package form.components.inputs

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

@Suppress("UnusedPrivateMember")
@Composable
internal fun renderOptionPicker(
    optionPickerInput: Input.OptionPickerInput,
    validationError: Input.ValidationError?,
) {
    // The state is keyed by the input id. A different input starts from its own stored value,
    // while the same id keeps the local selection across recompositions.
    var selectedOption by remember(optionPickerInput.id) {
        mutableStateOf(optionPickerInput.value)
    }

    // This is written on every composition so the input's value always matches what is shown,
    // including null after a deselect.
    optionPickerInput.value = selectedOption

    formOptionPicker(
        optionItems = optionPickerInput.optionItems,
        selectedOptionItem = selectedOption,
        validationError = validationError,
        onItemSelected = { selected ->
            // Selecting the current option again clears the selection
            selectedOption = if (selectedOption == selected) null else selected
        },
    )
}

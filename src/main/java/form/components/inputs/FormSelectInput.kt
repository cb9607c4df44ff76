/*
 * Renders a select-type form input as option buttons. The chosen options are kept in Compose state
 * keyed by the input's id and copied back into the input object on each recomposition. In single
 * mode a new pick replaces the old one, in multiple mode it is appended, and tapping a chosen
 * option removes it.
 */
package form.components.inputs

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.ValidationError
import theme.chatIcons

@Composable
fun formSelectInput(
    selectInput: Input.SelectInput,
    validationError: ValidationError?,
) {
    // Keying on the id resets the state to the input's stored value when a different input is
    // shown here.
    var selectedOptions by remember(key1 = selectInput.id) {
        mutableStateOf(value = selectInput.value)
    }

    // The write-back keeps selectInput.value equal to the displayed selection, which the tap
    // handler below copies.
    selectInput.value = selectedOptions

    val icon = when (selectInput.multipleSelection) {
        true -> MaterialTheme.chatIcons.check
        false -> MaterialTheme.chatIcons.check
    }

    renderOptionItems(
        optionItems = selectInput.optionItems,
        validationError = validationError,
        selectedOptionItems = selectedOptions,
        icon = icon,
        onItemSelected = { optionItem ->
            val updated = selectInput.value.toMutableList()
            val position = updated.indexOfFirst { it.optionId == optionItem.optionId }
            if (position == -1) {
                // For example, with [A] selected, tapping B gives [B] in single mode and [A, B] in
                // multiple mode, while tapping A gives [] in either mode.
                when (selectInput.multipleSelection) {
                    false -> {
                        updated.clear()
                        updated.add(optionItem)
                    }

                    true -> updated.add(optionItem)
                }
            } else {
                updated.removeAt(index = position)
            }

            selectedOptions = updated
        },
    )
}

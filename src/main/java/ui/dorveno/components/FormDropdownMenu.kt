/*
 * Renders a read-only text field that opens a list of choice values and reports the chosen one
 * with its position. Selection is held as an index into items, and the field text is derived from
 * it, so the caller's list and that index must agree. Two pieces of state cooperate: whether the
 * menu is open, and which index is selected. Opening toggles through the anchor box, while picking
 * an item or dismissing closes it. Picking an item also updates the index before the callback
 * runs. Errors are driven by errorType and showError, and colours come from the chat theme.
 */
package ui.dorveno.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeOptions

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue

import dorveno.fields.DorveNoValidationError

import theme.chatTheme

import dorveno.utils.errorText

/**
 * initialIndex only seeds the saved selection on first composition, so later changes to it are
 * ignored. The selection is never reported back until the user clicks an item.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FormDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    items: List<ChoiceListValue>,
    errorType: PreChatErrorType = PreChatErrorType.None,
    showError: Boolean,
    initialIndex: Int,
    imeOptions: ImeOptions,
    onItemSelected: (Int, ChoiceListValue) -> Unit
) {
    // Plain remember, so the menu comes back closed after a configuration change, while the
    // selection below survives it.
    val expanded = remember { mutableStateOf(false) }
    // Saveable so the chosen index survives recreation. A value outside items, such as -1, shows
    // an empty field because of getOrNull below.
    val selectedIndex = rememberSaveable { mutableIntStateOf(initialIndex) }
    // These theme colours feed every override in the text field's colour set.
    val themeColors = MaterialTheme.chatTheme.colors

    // The caller's modifier is applied here and again to the text field and the menu.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Drop Down Text Field
        ExposedDropdownMenuBox(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .testTag("FORM_DROP_DOWN_MENU"),
            expanded = expanded.value,
            onExpandedChange = {
                expanded.value = !expanded.value
            }) {
            // Stacks the anchor field and the menu inside the box so menuAnchor can position the
            // popup under the field.
            Column {
                // The field can't be typed into, because readOnly is set and onValueChange
                // discards input, so its value changes only through selectedIndex. For example,
                // with index 1 it shows items[1].label.
                OutlinedTextField(
                    value = items.getOrNull(selectedIndex.intValue)?.label ?: "",
                    onValueChange = { },
                    modifier = modifier
                        .menuAnchor()
                        .fillMaxWidth(),
                    enabled = enabled,
                    readOnly = true,
                    label = { Text(text = label) },
                    trailingIcon = {
                        if(enabled) ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
                    },
                    isError = errorType != PreChatErrorType.None,
                    supportingText = {
                        val errorText = errorType.errorText()
                        if (errorText != null) {
                            // isError depends only on errorType, so the error border shows even
                            // when showError is false. Message text appears only if errorText()
                            // is non-null.
                            DorveNoValidationError(showError = showError, text = errorText)
                        }
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        unfocusedLabelColor = themeColors.text,
                        focusedLabelColor = themeColors.accent,
                        unfocusedTextColor = themeColors.text,
                        focusedTextColor = themeColors.text,
                        errorBorderColor = themeColors.error,
                        errorPlaceholderColor = themeColors.error,
                        focusedBorderColor = themeColors.accent,
                        disabledBorderColor = themeColors.disabled,
                        disabledLabelColor = themeColors.text,
                        disabledTextColor = themeColors.text,
                        unfocusedContainerColor = themeColors.background,
                        focusedContainerColor = themeColors.background,
                        errorContainerColor = themeColors.background
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = imeOptions.keyboardType,
                        imeAction = imeOptions.imeAction
                    )
                )
                // Menu options
                ExposedDropdownMenu(
                    modifier = modifier.fillMaxWidth(),
                    expanded = if(enabled) expanded.value else false,
                    onDismissRequest = {
                        expanded.value = false
                    }
                ) {
                    // The index reported comes from indexOf, which compares by equals. If two
                    // entries are equal, clicking the second stores and sends the first one's
                    // index.
                    items.forEach { choice ->
                        DropdownMenuItem(
                            text = { Text(text = choice.label) },
                            onClick = {
                                selectedIndex.intValue = items.indexOf(choice)
                                onItemSelected(selectedIndex.intValue, choice)
                                expanded.value = false
                            }
                        )
                    }
                }
            }
        }
    }
}

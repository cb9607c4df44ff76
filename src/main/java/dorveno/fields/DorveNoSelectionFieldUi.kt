/*
 * Shows a pre-chat choice list as a dropdown with an added placeholder entry, and writes the
 * chosen value's name into the field's userInput. Until the user makes a pick, the default value's
 * name is written on each composition. After that, a selection updates userInput directly and,
 * when errors are shown, revalidates the field.
 */
package dorveno.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeOptions
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import messaging.StringResources
import ui.dorveno.components.FormDropdownMenu
import dorveno.utils.label

@Composable
fun DorveNoSelectionField(
    modifier: Modifier = Modifier,
    dorveNoField: ChoiceListField,
    showErrors: Boolean = false,
    imeOptions: ImeOptions,
) {
    // Keyed on showErrors, so toggling it resets the shown error to the field's stored errorType.
    var errorType by remember(showErrors) {
        mutableStateOf(dorveNoField.errorType)
    }
    val choiceListEmptyValue = ChoiceListValue(
        -1,
        "",
        "",
        true,
        stringResource(StringResources.dorveno_selection_placeholder),
    )
    // Set once the user has picked a value; until then the default value is applied.
    var flag by rememberSaveable {
        mutableStateOf(false)
    }
    // The placeholder joins the field's values and all of them are sorted by order; if the field
    // has no choice list, this stays null and nothing is drawn.
    var localChoiceListValues by remember {
        mutableStateOf(
            dorveNoField.choiceList?.choiceListValues?.plus(choiceListEmptyValue)
                ?.sortedBy { it.order },
        )
    }
    // When several entries are marked as default, the one last in sorted order wins.
    val defaultSelectedChoiceValue =
        localChoiceListValues?.lastOrNull { it.isDefaultValue }
    var choiceListDisplayDropdown by remember {
        mutableStateOf(defaultSelectedChoiceValue)
    }
    if (!flag) {
        choiceListDisplayDropdown?.choiceListValueName?.let { dorveNoField.userInput = it }
    }
    // indexOfFirst gives -1 when userInput matches no entry; the 0 fallback applies only when the
    // list is null.
    var choiceListSelectedIndex by remember {
        mutableIntStateOf(
            localChoiceListValues?.indexOfFirst {
                it.choiceListValueName == dorveNoField.userInput
            } ?: 0,
        )
    }
    localChoiceListValues?.let {
        FormDropdownMenu(
            modifier = modifier.fillMaxWidth(),
            enabled = dorveNoField.isEditable,
            label = dorveNoField.label(),
            items = it,
            errorType = errorType,
            showError = showErrors,
            initialIndex = choiceListSelectedIndex,
            imeOptions = imeOptions,
            onItemSelected = { index, selectedValue ->
                choiceListSelectedIndex = index
                choiceListDisplayDropdown = selectedValue
                dorveNoField.userInput = choiceListDisplayDropdown?.choiceListValueName ?: ""
                flag = true
                if (showErrors) {
                    // Revalidation happens only while errors are shown, so a pick made before then
                    // leaves errorType as it was.
                    dorveNoField.errorType = dorveNoField.validate()
                    errorType = dorveNoField.errorType
                }
            },
        )
    }
}

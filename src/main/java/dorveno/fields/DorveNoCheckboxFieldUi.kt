/*
 * Renders a pre-chat checkbox field at full width through FormCheckbox, and locks it when the
 * caller forces it disabled or the field itself is not editable.
 */
package dorveno.fields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import ui.dorveno.components.FormCheckbox

/**
 * Specific DorveNo guest user form field for checkbox fields.
 */
@Composable
fun DorveNoCheckboxField(
    modifier: Modifier = Modifier,
    dorveNoField: PreChatField,
    forceDisabled: Boolean = false,
    hasError: Boolean = false,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Input is allowed only for editable fields, while forceDisabled changes readOnly alone.
        FormCheckbox(
            formField = dorveNoField,
            showErrors = hasError,
            readOnly = forceDisabled || !dorveNoField.isEditable,
            allowInput = dorveNoField.isEditable,
        )
    }
}

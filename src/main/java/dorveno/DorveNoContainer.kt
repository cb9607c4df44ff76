/*
 * Renders a pre-chat form from a list of visible fields. It uses a fixed column when the only
 * field is a terms-and-conditions entry, and a lazily scrolled list otherwise. In the list, each
 * field is sent by its runtime type to a selection, text or checkbox composable. Keyboard IME
 * actions move focus from one field to the next and clear it after the last. The view mode, error
 * flag and URL callback are passed down from the container, and receipt mode makes text, checkbox
 * and terms fields read-only or disabled.
 */
package dorveno

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import dorveno.fields.DorveNoCheckboxField
import dorveno.fields.DorveNoSelectionField
import dorveno.fields.DorveNoTextField
import dorveno.fields.TermsAndConditionsField
import dorveno.utils.toFieldState
import theme.Dimens
import ui.dorveno.components.DorveNoHeader

@Composable
fun DorveNoFormContainer(
    modifier: Modifier = Modifier,
    visibleFields: List<FormField>,
    showErrors: Boolean,
    viewMode: DorveNoViewMode,
    openUrl: (String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(Dimens.SpacingDimens.large)
    ) {
        // Only the first terms-and-conditions entry is used; any more are ignored, and with none
        // the value is null and no terms row is drawn.
        val termsAndConditions = visibleFields.filterIsInstance<TermsAndConditions>().firstOrNull()
        when {
            // Example: a list holding just one terms entry takes the static path, while a terms
            // entry plus a text field goes to the lazy layout.
            visibleFields.size == 1 && termsAndConditions != null -> {
                StaticColumnLayout(
                    viewMode = viewMode,
                    termsAndConditions = termsAndConditions,
                    showErrors = showErrors,
                    onTermsAndConditionsClicked = openUrl
                )
            }
            else -> {
                LazyColumnLayout(
                    viewMode = viewMode,
                    termsAndConditions = termsAndConditions,
                    showErrors = showErrors,
                    onTermsAndConditionsClicked = openUrl,
                    fields = visibleFields
                )
            }
        }
    }
}

/**
 * Shows the header and the terms entry alone, with a spacer between them.
 */
@Composable
private fun StaticColumnLayout(
    viewMode: DorveNoViewMode,
    termsAndConditions: TermsAndConditions,
    showErrors: Boolean,
    onTermsAndConditionsClicked: (String) -> Unit
) {
    Column {
        DorveNoHeader(viewMode = viewMode)
        // The weight takes the column's leftover height, so the terms field sits at the bottom;
        // the test tag lets UI tests find this spacer.
        Spacer(Modifier.testTag("TERMS_ONLY_SPACER").weight(1f))
        // Positional arguments: modifier, the entry, a read-only flag true only in receipt mode,
        // the error flag and the URL callback.
        TermsAndConditionsField(
            Modifier,
            termsAndConditions,
            viewMode == DorveNoViewMode.SubmissionReceipt,
            showErrors,
            onTermsAndConditionsClicked
        )
    }
}

/**
 * Header first, then each visible field in list order, then the terms entry as the last row when
 * present.
 */
@Composable
private fun LazyColumnLayout(
    fields: List<FormField>,
    viewMode: DorveNoViewMode,
    termsAndConditions: TermsAndConditions?,
    showErrors: Boolean,
    onTermsAndConditionsClicked: (String) -> Unit
) {
    // Read once here so every item's keyboard callbacks move or clear focus through the same
    // manager.
    val focusManager = LocalFocusManager.current
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(Dimens.SpacingDimens.tiny)
    ) {
        item { DorveNoHeader(viewMode = viewMode) }

        // Example: with three fields, indices 0 and 1 get Next and index 2 gets Done; the index
        // counts every entry, including types that DorveNoFieldItem draws nothing for.
        itemsIndexed(fields) { index, field ->
            // The last field finishes input, every other one moves focus on
            val imeAction = if (index == fields.lastIndex) ImeAction.Done else ImeAction.Next
            // Every item gets both callbacks; which one fires follows the imeAction passed beside
            // it.
            DorveNoFieldItem(
                viewMode = viewMode,
                showErrors = showErrors,
                field = field,
                imeAction = imeAction,
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                    onNext = { focusManager.moveFocus(FocusDirection.Next) }
                )
            )
        }
        termsAndConditions?.let {
            item {
                TermsAndConditionsField(
                    termsAndConditions = it,
                    isReadOnly = viewMode == DorveNoViewMode.SubmissionReceipt,
                    showErrors = showErrors,
                    openUrl = onTermsAndConditionsClicked
                )
            }
        }
    }
}

/**
 * ChoiceListField is tested before PreChatField, so it wins if a field is both; a field that is
 * neither renders nothing.
 */
@Composable
private fun DorveNoFieldItem(
    viewMode: DorveNoViewMode,
    showErrors: Boolean,
    field: FormField,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions
) {
    when (field) {
        is ChoiceListField -> {
            // The keyboard type comes from the field through toFieldState.
            DorveNoSelectionField(
                dorveNoField = field,
                showErrors = showErrors,
                imeOptions = ImeOptions.Default.copy(
                    keyboardType = field.toFieldState(),
                    imeAction = imeAction
                ),
            )
        }
        is PreChatField -> {
            // A PreChatField of type ChoiceList that is not a ChoiceListField is shown as a plain
            // text field.
            when (field.type) {
                PreChatFieldType.Text,
                PreChatFieldType.Number,
                PreChatFieldType.Email,
                PreChatFieldType.Phone,
                PreChatFieldType.ChoiceList -> {
                    // singleLine marks the input as one line for the keyboard, and read-only
                    // applies only in receipt mode.
                    DorveNoTextField(
                        dorveNoField = field,
                        isReadOnly = viewMode == DorveNoViewMode.SubmissionReceipt,
                        showErrors = showErrors,
                        keyboardActions = keyboardActions,
                        imeOptions = ImeOptions.Default.copy(
                            singleLine = true,
                            keyboardType = field.toFieldState(),
                            imeAction = imeAction
                        )
                    )
                }
                // The error flag is passed straight through as hasError, and the box is disabled
                // in receipt mode.
                PreChatFieldType.Checkbox -> {
                    DorveNoCheckboxField(
                        dorveNoField = field,
                        forceDisabled = viewMode == DorveNoViewMode.SubmissionReceipt,
                        hasError = showErrors
                    )
                }
                else -> {
                    // Other field types are not rendered
                }
            }
        }
    }
}

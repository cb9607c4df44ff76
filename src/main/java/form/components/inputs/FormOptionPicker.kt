/*
 * Draws a vertical list of tappable option buttons for chat form inputs, marks selected rows with
 * a highlighted border and a check icon, and shows a validation message beneath them.
 * formOptionPicker turns a single nullable selection into the list that renderOptionItems takes,
 * so single-choice and list-based callers share one renderer. No selection state is held here:
 * each tap goes to onItemSelected, and the caller must recompose with new selected items for the
 * highlight to move.
 */
package form.components.inputs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.chat.extensions.tintIfVectorOf
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.ValidationError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.TitleOptionItem
import form.validation.getErrorMessage
import messaging.StringResources
import theme.Dimens
import theme.chatColors
import theme.chatIcons

@Composable
fun formOptionPicker(
    optionItems: List<TitleOptionItem>,
    selectedOptionItem: TitleOptionItem?,
    validationError: ValidationError?,
    icon: Painter = MaterialTheme.chatIcons.check,
    onItemSelected: (item: TitleOptionItem) -> Unit,
) {
    // A null selection becomes an empty list and a chosen item becomes a one-element list, so at
    // most one row is marked on this path; for example, choosing B gives [B].
    renderOptionItems(
        optionItems = optionItems,
        selectedOptionItems = selectedOptionItem?.let { listOf(element = it) } ?: emptyList(),
        icon = icon,
        onItemSelected = onItemSelected,
        validationError = validationError,
    )
}

@Composable
fun renderOptionItems(
    optionItems: List<TitleOptionItem>,
    selectedOptionItems: List<TitleOptionItem>,
    validationError: ValidationError?,
    icon: Painter = MaterialTheme.chatIcons.check,
    onItemSelected: (item: TitleOptionItem) -> Unit,
) {
    // selectableGroup presents the buttons to accessibility services as one selection set, and the
    // error text, when present, is the last child below the options.
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(
            space = Dimens.SpacingDimens.tiny,
        ),
    ) {
        // Rows are matched to the selection by optionId, not by object equality, so a different
        // instance with the same id still marks the row; an empty selection list leaves every row
        // unmarked.
        optionItems.forEach { optionItem ->
            val isSelected = selectedOptionItems.any { it.optionId == optionItem.optionId }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                val strokeWidth = Dimens.BorderDimens.borderWidth
                val shape = RoundedCornerShape(size = Dimens.RadiusDimens.medium)

                // A tap only forwards the tapped item, so whether tapping a selected row deselects
                // it is decided by onItemSelected. The container color is the same for every row,
                // which leaves the border color and the check icon as the only selection cues.
                OutlinedButton(
                    onClick = { onItemSelected(optionItem) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = Dimens.SpacingDimens.tiny),
                    shape = shape,
                    border = BorderStroke(
                        width = strokeWidth,
                        color = getSelectionColor(isSelected = isSelected),
                    ),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = MaterialTheme.chatColors.form.optionBackground,
                    ),
                ) {
                    Column(
                        modifier = Modifier
                            .padding(all = Dimens.SpacingDimens.small),
                    ) {
                        Text(
                            text = optionItem.titleItem.title,
                            color = MaterialTheme.chatColors.form.optionText,
                            textAlign = TextAlign.Start,
                        )
                    }

                    // The weighted spacer takes the free width between the title and the check
                    // column, pushing the icon toward the end of the button.
                    Spacer(
                        modifier = Modifier
                            .weight(weight = 1f),
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // The icon is composed only for selected rows, so an unselected row keeps
                        // an empty column in the same place.
                        if (isSelected) {
                            val iconContentDescription =
                                stringResource(id = StringResources.check)
                            val iconTintColor = MaterialTheme.chatColors.form.checkmarkTint
                            // The tint handed to Icon comes from tintIfVectorOf, given both the
                            // checkmark color and the painter, rather than checkmarkTint being
                            // applied directly.
                            val iconTint = tintIfVectorOf(
                                tintColor = iconTintColor,
                                painter = icon,
                            )

                            Icon(
                                painter = icon,
                                contentDescription = iconContentDescription,
                                modifier = Modifier
                                    .width(width = Dimens.IconDimens.iconMedium)
                                    .height(height = Dimens.IconDimens.iconMedium),
                                tint = iconTint,
                            )
                        }
                    }
                }
            }
        }

        // The validation error is turned into text with the current Context; when no text comes
        // back, no error line is drawn and the column holds only the options.
        val errorText = getErrorMessage(validationError, LocalContext.current)
        if (errorText != null) {
            Text(
                text = errorText,
                color = MaterialTheme.chatColors.form.errorText,
            )
        }
    }
}

@Composable
private fun getSelectionColor(isSelected: Boolean): Color {
    // Selected rows get the form's selected border color, and all other rows get the default
    // color.
    return when (isSelected) {
        true -> MaterialTheme.chatColors.form.selected
        false -> MaterialTheme.chatColors.form.default
    }
}

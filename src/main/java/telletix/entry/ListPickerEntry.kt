/*
 * Renders an options list as a chat message bubble. Each title option becomes a full-width button,
 * and a tap passes that option to the caller. ListPickerEntry picks out the title options and the
 * choices response, then hands them to ListPickerColumn. Once a choices response message exists,
 * every row is disabled and the last selected option keeps the selected colors.
 */
package telletix.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.telletix.animation.MessageBubble
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import theme.Dimens
import theme.Dimens.BorderDimens
import theme.Dimens.SpacingDimens
import theme.chatTheme

/**
 * Flips isInbound into the bubble's isLocal flag and uses zero bubble padding, so the header and
 * rows fill the bubble edge to edge.
 */
@Composable
internal fun ListPickerEntry(
    isInbound: Boolean,
    title: String,
    optionItems: List<OptionItem.TypedOptionItem>,
    message: Message?,
    onSelection: (OptionItem) -> Unit
) {
    MessageBubble(
        isLocal = !isInbound,
        padding = PaddingValues(Dimens.spacing0),
        menuLabel = title,
    ) {
        // Only title options are drawn; any other typed option item in the list is dropped without
        // being shown.
        val titleOptionItems = optionItems.filterIsInstance<OptionItem.TypedOptionItem.TitleOptionItem>()

        ListPickerColumn(
            title = title,
            list = titleOptionItems,
            message = message as? Message.ChoicesResponseMessage,
            onSelection = onSelection,
        )
    }
}

/**
 * Draws a header with the title, then one divider and one button per option. The message argument
 * decides both which row is highlighted and whether any row can still be tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ListPickerColumn(
    title: String,
    list: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    message: Message.ChoicesResponseMessage?,
    onSelection: (OptionItem) -> Unit,
) {
    // Only the last entry of the response's selected options is used. For selections [A, B], only
    // B's row is highlighted. Content that is not a selections format gives null.
    val selectedOption =
        (message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)?.selectedOptions?.lastOrNull()
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row is held to at least the minimum touch-target height so that it lines up
        // with the option rows.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.chatTheme.surfaceColors.background)
                    .minimumInteractiveComponentSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(SpacingDimens.medium),
                color = MaterialTheme.chatTheme.surfaceColors.titleText,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        list.forEach { item ->
            val textColor =
                when (selectedOption?.optionId) {
                    // Despite its name, textColor holds a container color. The row whose optionId
                    // matches the selection gets the selected container; the others get the plain
                    // container.
                    item.optionId -> MaterialTheme.chatTheme.optionColors.selectedContainer
                    else -> MaterialTheme.chatTheme.optionColors.container
                }
            val borderColor =
                when (selectedOption?.optionId) {
                    item.optionId -> MaterialTheme.chatTheme.optionColors.selectedContent
                    else -> MaterialTheme.chatTheme.optionColors.disabledContent
                }
            // The enabled colors apply while the list is still open. Once answered, the per-row
            // textColor and borderColor become the disabled container and content colors.
            val buttonColors =
                ButtonDefaults.textButtonColors(
                    containerColor = MaterialTheme.chatTheme.optionColors.container,
                    contentColor = MaterialTheme.chatTheme.optionColors.content,
                    disabledContainerColor = textColor,
                    disabledContentColor = borderColor,
                )
            // The divider is drawn before every row, so it also separates the header from the
            // first option, and nothing follows the last row.
            HorizontalDivider(
                thickness = BorderDimens.borderWidth,
                color = MaterialTheme.chatTheme.surfaceColors.divider,
            )
            TextButton(
                onClick = { onSelection(item) },
                modifier =
                    Modifier
                        .background(textColor)
                        .fillMaxWidth(),
                enabled = message == null,
                shape = RoundedCornerShape(Dimens.spacing0),
                colors = buttonColors,
                contentPadding = PaddingValues(Dimens.spacing0),
            ) {
                // Enforcement is switched on here so that the text's minimum-size modifier pads
                // each row out to the minimum touch target.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides true) {
                    Text(
                        text = item.titleItem.title,
                        modifier = Modifier.minimumInteractiveComponentSize().padding(SpacingDimens.medium),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

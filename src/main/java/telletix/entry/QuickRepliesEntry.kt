/*
 * Shows quick-reply buttons only while no message is present. QuickRepliesEntry keeps just the
 * title-typed options and passes them to QuickRepliesFlowRow. That row wraps one button per option
 * over as many lines as the width needs. Tapping a button calls onSelection with its option.
 */
package telletix.entry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import theme.Dimens.BorderDimens
import theme.Dimens.RadiusDimens
import theme.Dimens.SpacingDimens
import theme.chatColors

@Composable
internal fun QuickRepliesEntry(
    optionItems: List<OptionItem.TypedOptionItem>,
    message: Message?,
    onSelection: (OptionItem) -> Unit,
) {
    // The content is visible only while message is null. It appears with no animation, and once
    // message becomes non-null it fades out and then leaves composition.
    AnimatedVisibility(
        visible = message == null,
        enter = EnterTransition.None,
        exit = fadeOut(),
    ) {
        // filterIsInstance drops every typed option that is not a TitleOptionItem. For example,
        // three options where one has another type give two buttons, and an empty result gives an
        // empty row.
        QuickRepliesFlowRow(
            optionItems = optionItems.filterIsInstance<OptionItem.TypedOptionItem.TitleOptionItem>(),
            onSelection = onSelection
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun QuickRepliesFlowRow(
    optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    onSelection: (OptionItem) -> Unit,
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SpacingDimens.small, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(SpacingDimens.small, Alignment.Top),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        for (optionItem in optionItems) {
            QuickReplyButton(
                text = optionItem.titleItem.title,
                onClick = { onSelection(optionItem) },
            )
        }
    }
}

@Composable
private fun QuickReplyButton(text: String, onClick: () -> Unit) {
    // The disabled colors keep the same container color and change only the content color.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.chatColors.background.quickReply,
        contentColor = MaterialTheme.chatColors.foreground.quickReply,
        disabledContainerColor = MaterialTheme.chatColors.background.quickReply,
        disabledContentColor = MaterialTheme.chatColors.foreground.quickReplyDisabled,
    )

    TextButton(
        onClick = onClick,
        shape = RoundedCornerShape(RadiusDimens.button),
        colors = buttonColors,
        border = BorderStroke(BorderDimens.borderWidth, MaterialTheme.chatColors.background.quickReplyBorder),
        contentPadding = PaddingValues(SpacingDimens.small),
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

package telletix.entry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import app.chat.extensions.tintIfVectorOf
import app.telletix.animation.MessageBubble
import messaging.StringResources
import theme.Dimens
import theme.chatColors
import theme.chatIcons

@Composable
private fun FormResponseBubble(
    entryId: Boolean,
    status: FormResponseStatus,
    onClick: (() -> Unit)? = null,
) {
    // Exhaustive over FormResponseStatus, like the icon choice below, so a new constant needs both
    // a label here and an icon there. The label is also the bubble's contentDescription.
    val label = when (status) {
        FormResponseStatus.Loading -> stringResource(StringResources.FORM_LOADING)
        FormResponseStatus.Error -> stringResource(StringResources.FORM_ERROR)
        FormResponseStatus.Submitted -> stringResource(StringResources.FORM_SUBMITTED)
    }

    // A form response is always the consumer's; entryId highlights the bubble.
    MessageBubble(
        isLocal = true,
        highlighted = entryId,
        showTail = true,
        header = {
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = Dimens.SpacingDimens.medium),
                contentAlignment = Alignment.Center,
            ) {
                // Loading shows a spinner in place of an icon; Submitted and Error differ in both
                // icon and tint.
                when (status) {
                    FormResponseStatus.Loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(Dimens.IconDimens.iconMedium),
                            color = MaterialTheme.chatColors.text.primary,
                            trackColor = MaterialTheme.chatColors.surface.secondary,
                        )
                    }

                    FormResponseStatus.Submitted -> {
                        FormResponseIcon(
                            icon = MaterialTheme.chatIcons.forms,
                        )
                    }

                    FormResponseStatus.Error -> {
                        FormResponseIcon(
                            icon = MaterialTheme.chatIcons.forms,
                            color = MaterialTheme.chatColors.icon.error,
                        )
                    }
                }
            }
        },
        content = {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.chatColors.text.primary,
            )
        },
        menuLabel = label,
        onClick = onClick,
    )
}

/**
 * Form response entry for a [ConversationEntryStatus]. An [ConversationEntryStatus.Error] status is
 * shown as an error, any other status as loading.
 *
 * @param entryId Whether this entry is highlighted.
 * @param status The status of this Chat Form response entry.
 * @param onRetry The callback to invoke when the Chat Form response entry is tapped.
 * @see FormResponseEntryForResult for the [FormResult]-based variant.
 */
@Composable
fun FormResponseEntry(
    entryId: Boolean,
    status: ConversationEntryStatus,
    onRetry: (() -> Unit)? = null,
) {
    // Only Error is singled out; every other ConversationEntryStatus shows as Loading, so this
    // variant never shows Submitted.
    val formStatus = when (status) {
        ConversationEntryStatus.Error -> FormResponseStatus.Error
        else -> FormResponseStatus.Loading
    }

    FormResponseBubble(
        entryId = entryId,
        status = formStatus,
        onClick = onRetry,
    )
}

/**
 * Form response entry for a [FormResult]. A [FormResult.FormRecordsResult] is shown as submitted,
 * a [FormResult.FormErrorResult] as an error.
 *
 * @param entryId Whether this entry is highlighted.
 * @param formResult The [FormResult] result representing the form submission status.
 * @param onRetry The callback to invoke when the Chat Form response entry is tapped.
 * @see FormResponseEntry for the [ConversationEntryStatus]-based variant.
 */
@Composable
fun FormResponseEntryForResult(
    entryId: Boolean,
    formResult: FormResult,
    onRetry: (() -> Unit)? = null,
) {
    // This when has no else, so it compiles only while these two cases cover every FormResult; a
    // new subtype must be mapped here.
    val formStatus = when (formResult) {
        is FormResult.FormRecordsResult -> FormResponseStatus.Submitted
        is FormResult.FormErrorResult -> FormResponseStatus.Error
    }

    FormResponseBubble(
        entryId = entryId,
        status = formStatus,
        onClick = onRetry,
    )
}

/**
 * Uses the neutral tint unless a color is given, as for Submitted; Error passes the error tint.
 */
@Composable
private fun FormResponseIcon(
    icon: Painter,
    color: Color = MaterialTheme.chatColors.icon.neutral,
) {
    // The icon carries no description of its own because the bubble already announces the status
    // label.
    Icon(
        painter = icon,
        contentDescription = null,
        modifier = Modifier
            .size(Dimens.IconDimens.iconMedium),
        tint = color.tintIfVectorOf(icon),
    )
}

/*
 * Renders the footer of an outgoing message as a right-aligned row of status icon, status label,
 * separator and time, and can make the row clickable. The entry status and the optional network
 * error are first resolved to a label-and-icon pair, and both error states get an error-specific
 * message. Color and font weight are then picked per status. Only the Error status is drawn bold
 * in the error color, with its icon on a filled circle.
 */
package app.telletix.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import messaging.StringResources
import chat.feed.ChatDateFormatter
import theme.Dimens
import theme.chatColors
import theme.chatIcons
import app.chat.extensions.tintIfVectorOf

@Composable
fun OutboundFooter(
    status: ConversationEntryStatus,
    timeStamp: Long,
    error: NetworkError?,
    onAction: (() -> Unit)? = null
) {
    // The row fills the width and uses intrinsic max height so its children line up. The click is
    // enabled only when onAction is non-null, and remember keeps the same click lambda across
    // recompositions until onAction changes.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .clickable(enabled = onAction != null, onClick = remember(onAction) { { onAction?.invoke() } }),
        horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val statusResources = resolveStatus(status, error)
        FooterIcon(statusResources, status)
        // Only the status label is weighted, so it is measured last, using the space left after
        // the icon, separator and time. It wraps rather than pushing them out.
        FooterLabel(statusResources.first, status, modifier = Modifier.weight(1f, fill = false))
        FooterLabel(stringResource(StringResources.footerSeparator), status)
        FooterLabel(ChatDateFormatter.formatTime(timeStamp), status)
    }
}

@Composable
private fun FooterIcon(icon: Pair<String, Painter>, messageStatus: ConversationEntryStatus) {
    // Only Error gets the circle. PreconditionFailedError still gets the error icon and message
    // from resolveStatus, but it is drawn in the normal on-surface colors.
    val isError = messageStatus == ConversationEntryStatus.Error
    // Errors are shown on a circular background in the status color
    val modifier =
        if (isError) Modifier.background(colorForStatus(messageStatus), CircleShape) else Modifier
    val iconColor =
        if (isError) MaterialTheme.chatColors.icon.onError else MaterialTheme.chatColors.text.onSurface
    Icon(
        painter = icon.second,
        contentDescription = null,
        modifier = modifier,
        tint = tintIfVectorOf(iconColor, icon.second)
    )
}

@Composable
private fun FooterLabel(
    text: String,
    messageStatus: ConversationEntryStatus,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorForStatus(messageStatus),
        textAlign = TextAlign.End,
        style = styleForStatus(messageStatus)
    )
}

@Composable
private fun resolveStatus(
    messageStatus: ConversationEntryStatus,
    error: NetworkError?
): Pair<String, Painter> {
    // The when has no else branch, so it must cover every ConversationEntryStatus value. Delivered
    // reuses the Sent icon but keeps its own label.
    return when (messageStatus) {
        ConversationEntryStatus.Error,
        ConversationEntryStatus.PreconditionFailedError -> handleError(error)
        ConversationEntryStatus.Sending -> stringResource(StringResources.statusSending) to MaterialTheme.chatIcons.statusSending
        ConversationEntryStatus.Sent -> stringResource(StringResources.statusSent) to MaterialTheme.chatIcons.statusSent
        ConversationEntryStatus.Delivered -> stringResource(StringResources.statusDelivered) to MaterialTheme.chatIcons.statusSent
        ConversationEntryStatus.Read -> stringResource(StringResources.statusRead) to MaterialTheme.chatIcons.statusRead
    }
}

@Composable
private fun handleError(error: NetworkError?): Pair<String, Painter> {
    // The message is chosen by the error's type rather than by the entry status. A null error, or
    // any type not listed here, falls back to the general message.
    val errorMessage = when (error) {
        is NetworkError.FileSizeLimitError -> {
            // The limit text is the number with the unit string appended directly. For example, a
            // limit of 10 gives "10" followed by the unit, which is passed as the format argument
            // of the limit message.
            val sizeLimit = error.fileSizeLimit.toString() + stringResource(StringResources.fileSizeUnit)
            stringResource(StringResources.fileSizeLimitError, sizeLimit)
        }
        is NetworkError.PreconditionFailedError -> stringResource(StringResources.preconditionFailedError)
        is NetworkError.UnsupportedFileTypeError -> stringResource(StringResources.unsupportedFileTypeError)
        is NetworkError.ExpectationFailedError -> stringResource(StringResources.expectationFailedError)
        else -> {
            stringResource(StringResources.generalError)
        }
    }
    return errorMessage to MaterialTheme.chatIcons.error
}

@Composable
private fun colorForStatus(status: ConversationEntryStatus): Color {
    return when (status) {
        ConversationEntryStatus.Error -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.chatColors.text.onSurface
    }
}

@Composable
private fun styleForStatus(status: ConversationEntryStatus): TextStyle {
    // Copies the small label style and changes only the weight: bold for Error, normal for every
    // other status.
    return MaterialTheme.typography.labelSmall.copy(
        fontWeight = when (status) {
            ConversationEntryStatus.Error -> FontWeight.Bold
            else -> FontWeight.Normal
        }
    )
}

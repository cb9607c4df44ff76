/*
 * Renders a date divider inside PageBreak with a formatted timestamp, optionally preceded by
 * caller-supplied content and a fixed label.
 */
package telletix.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import chat.feed.ChatDateFormatter
import app.telletix.animation.PageBreak
import messaging.StringResources
import theme.chatColors

@Composable
internal fun showDateBreak(
    timestamp: Long,
    relative: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    PageBreak {
        // With null content only the timestamp line is drawn; otherwise the content comes first,
        // then the label, then the timestamp.
        if (content != null) {
            content()
            Text(
                stringResource(StringResources.dateBreakLabel),
                color = MaterialTheme.chatColors.neutral.timestamp.copy(alpha = 1.0f),
                style = MaterialTheme.typography.labelSmall
            )
        }
        // relative selects formatTimestamp over formatTime; both texts force the timestamp colour
        // to full opacity.
        Text(
            (if (relative) ChatDateFormatter.formatTimestamp(timestamp) else ChatDateFormatter.formatTime(timestamp)),
            color = MaterialTheme.chatColors.neutral.timestamp.copy(alpha = 1.0f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

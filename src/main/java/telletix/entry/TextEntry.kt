package telletix.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.telletix.animation.MessageBubble
import theme.chatTheme

@Composable
fun TextEntry(
    isSender: Boolean,
    entryId: Boolean,
    text: String,
    onRetry: (() -> Unit)? = null
) {
    // The plain text is handed to MessageBubble as the copy label as well as rendered inside
    // content; entryId highlights the bubble and onRetry is its click, and may be null.
    MessageBubble(
        isLocal = isSender,
        highlighted = entryId,
        menuLabel = text,
        onClick = onRetry,
    ) {
        Text(
            text = text,
            color = if (isSender) {
                MaterialTheme.chatTheme.colors.primaryText
            } else {
                MaterialTheme.chatTheme.colors.secondarySrc
            },
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

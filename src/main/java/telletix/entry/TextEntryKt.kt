package telletix.entry

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.telletix.animation.MessageBubble
import cardmenu.cardText
import theme.chatTheme

@Composable
fun TextEntry(
    primary: Boolean,
    audio: Boolean,
    text: String,
    width: (() -> Unit)? = null
) {
    // The plain text is handed to MessageBubble as well as rendered inside content; width is
    // forwarded and may be null.
    MessageBubble(
        primary = primary,
        audio = audio,
        content = {
            cardText(
                text = text,
                color = if (primary) {
                    MaterialTheme.chatTheme.colors.primaryText
                } else {
                    MaterialTheme.chatTheme.colors.secondarySrc
                },
                style = MaterialTheme.typography.body2
            )
        },
        text = text,
        width = width
    )
}

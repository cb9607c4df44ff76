package telletix.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.extensions.tintIfVectorOf
import app.telletix.animation.MessageBubble
import theme.Dimens
import theme.chatColors
import theme.chatIcons

@Composable
internal fun FormMessageEntry(
    entryId: Boolean,
    title: String,
    onClick: Function0<Unit>?
) {
    // A form that can be opened uses the action colours, otherwise it is shown as inactive.
    val backgroundColor =
        if (onClick != null) MaterialTheme.chatColors.accent.actionBackground else MaterialTheme.chatColors.accent.inactiveBackground
    // The tint follows the same onClick rule as the background, falling back to the disabled icon
    // colour.
    val iconTint =
        if (onClick != null) MaterialTheme.chatColors.accent.actionIcon else MaterialTheme.chatColors.disabled.icon
    // The bubble is highlighted when the entry matches. The title is passed both as the bubble
    // label and as the body text, and a null onClick is handed through unchanged. Forms come
    // from the remote side.
    MessageBubble(
        highlighted = entryId,
        header = {
            Box(
                modifier = Modifier
                    .background(backgroundColor)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The content description is null, so the icon carries no description of its own;
                // the title is the text shown.
                Icon(
                    MaterialTheme.chatIcons.forms,
                    null,
                    Modifier.padding(Dimens.SpacingDimens.small),
                    tintIfVectorOf(
                        iconTint,
                        MaterialTheme.chatIcons.forms
                    )
                )
            }
        },
        menuLabel = title,
        onClick = onClick,
        isLocal = false,
        content = {
            Text(title, style = MaterialTheme.typography.bodyMedium)
        }
    )
}

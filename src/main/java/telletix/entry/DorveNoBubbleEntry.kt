/*
 * Shows a tappable message bubble whose header holds a centered card icon and whose body holds a
 * localized title, and passes taps to the caller's onClick.
 */
package telletix.entry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chat.extensions.tintIfVectorOf
import app.telletix.animation.MessageBubble
import messaging.StringResources
import theme.Dimens.SpacingDimens
import theme.chatColors
import theme.chatIcons

@Composable
internal fun DorveNoBubbleEntry(onClick: () -> Unit) {
    // This single localized title is used as the icon's content description, the bubble's menu
    // label and the body text, so all three always show the same string.
    val title = stringResource(StringResources.dorveNoTitle)
    MessageBubble(
        isLocal = true,
        header = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = SpacingDimens.medium),
                contentAlignment = Alignment.Center,
            ) {
                // The tint comes from calling tintIfVectorOf on the theme's icon color, with the
                // same painter this icon draws.
                Icon(
                    painter = MaterialTheme.chatIcons.dorveNoCard,
                    contentDescription = title,
                    tint = MaterialTheme.chatColors.foreground.dorveNoIcon
                        .tintIfVectorOf(MaterialTheme.chatIcons.dorveNoCard),
                )
            }
        },
        menuLabel = title,
        onClick = onClick,
        content = { Text(text = title, style = MaterialTheme.typography.bodyMedium) },
    )
}

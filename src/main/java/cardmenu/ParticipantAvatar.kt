package cardmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.chat.extensions.ParticipantType
import app.chat.extensions.initials
import theme.Dimens
import theme.branding
import theme.chatIcons

/**
 * A participant's avatar: a circle with the initials of [displayName], or the bot / user icon
 * when there is no name (a chatbot always shows the bot icon). [unread] adds a small dot.
 */
@Composable
fun ParticipantAvatar(
    displayName: String?,
    role: ParticipantType,
    unread: Boolean = false,
    iconSize: Dp = Dimens.IconDimens.iconLarge,
) {
    val colors = MaterialTheme.branding.telleTix
    val initials = displayName?.takeIf { it.isNotBlank() }?.initials()
    Box(
        modifier = Modifier
            .size(iconSize)
            .semantics { contentDescription = displayName.orEmpty() },
    ) {
        Box(
            modifier = Modifier.size(iconSize).clip(CircleShape).background(colors.avatarBackground),
            contentAlignment = Alignment.Center,
        ) {
            if (initials != null && role != ParticipantType.Chatbot) {
                Text(text = initials, color = colors.avatarForeground, style = MaterialTheme.typography.labelMedium)
            } else {
                Icon(
                    painter = if (role == ParticipantType.EndUser) MaterialTheme.chatIcons.userAvatar else MaterialTheme.chatIcons.botAvatar,
                    contentDescription = null,
                    modifier = Modifier.padding(Dimens.SpacingDimens.tiny),
                    tint = colors.avatarForeground,
                )
            }
        }
        if (unread) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(Dimens.SizeDimens.size12 / 2 + Dimens.SpacingDimens.hairline)
                    .clip(CircleShape)
                    .background(MaterialTheme.branding.common.iconError),
            )
        }
    }
}

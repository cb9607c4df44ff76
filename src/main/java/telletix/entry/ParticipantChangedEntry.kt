/*
 * Renders a participant join or leave event inside an event bubble. The row holds the
 * participant's avatar and one line of text, built from a localised template with the name filled
 * in. The operation picks only which template is used; the avatar is drawn the same way for both.
 */
package telletix.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.chat.extensions.ParticipantType
import cardmenu.ParticipantAvatar
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import messaging.StringResources
import theme.Dimens.IconDimens
import theme.Dimens.SpacingDimens
import theme.chatTheme

/**
 * Shows a system event when a participant joins or leaves, with their avatar and name.
 */
@Composable
internal fun ParticipantChangedEntry(
    timestamp: Long,
    name: String,
    roleType: ParticipantType,
    operation: ParticipantChangedOperation
) {
    EventBubble(timestamp, false) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(SpacingDimens.small)
        ) {
            // The same name string feeds both the avatar and the text template.
            ParticipantAvatar(
                name,
                roleType,
                iconSize = IconDimens.iconMedium
            )
            val text =
                when (operation) {
                    // Any operation other than Add shows the "removed" text, including values
                    // added later.
                    ParticipantChangedOperation.Add -> stringResource(StringResources.participant_added, name)
                    else -> stringResource(StringResources.participant_removed, name)
                }
            // Alpha is forced to 1, so the card subheader colour draws fully opaque even if the
            // branding token carries transparency.
            Text(
                text = text,
                color = MaterialTheme.chatTheme.surfaceColors.secondaryText.copy(alpha = 1f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

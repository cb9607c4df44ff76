package telletix.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import chat.feed.ChatDateFormatter
import theme.Dimens
import theme.chatTheme

/**
 * A centred system row in the feed (such as a participant joining or leaving), with the event's
 * time under it. A highlighted event gets the divider colour as its background.
 */
@Composable
internal fun EventBubble(
    timestamp: Long,
    highlighted: Boolean,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (highlighted) MaterialTheme.chatTheme.surfaceColors.divider else Color.Transparent)
            .padding(horizontal = Dimens.SpacingDimens.huge, vertical = Dimens.SpacingDimens.small),
        verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
        Text(
            text = ChatDateFormatter.formatTime(timestamp),
            color = MaterialTheme.chatTheme.colors.systemText,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

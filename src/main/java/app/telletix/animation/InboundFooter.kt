/*
 * Renders the footer under an incoming message as one row: the sender name, a separator string and
 * the formatted time, packed toward the start with tiny spacing. A private helper gives all three
 * parts the same small label style and on-surface color.
 */
package app.telletix.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import chat.feed.ChatDateFormatter
import messaging.StringResources
import theme.Dimens
import theme.chatColors

@Composable
fun InboundFooter(
    name: String,
    timestamp: Long
) {
    // Merging descendant semantics makes screen readers announce the name, separator and time as a
    // single item.
    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FooterText(name)
        FooterText(stringResource(StringResources.footerSeparator))
        FooterText(ChatDateFormatter.formatTime(timestamp))
    }
}

@Composable
private fun FooterText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.chatColors.text.onSurface,
        style = MaterialTheme.typography.labelSmall
    )
}

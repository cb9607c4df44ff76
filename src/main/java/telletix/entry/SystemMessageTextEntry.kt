/*
 * Renders centred system-message text for the chat feed: a padded column holds the main text and
 * an optional subtitle, each drawn by SystemText, with a FeedDivider underneath.
 * SystemMessageUnknownEntry reuses it with a localized placeholder string and no subtitle.
 */
package telletix.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.telletix.animation.FeedDivider
import messaging.StringResources
import theme.Dimens
import theme.chatTheme

@Composable
fun SystemMessageTextEntry(
    text: String,
    subtitle: String? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.SpacingDimens.huge,
                    vertical = Dimens.SpacingDimens.small,
                ),
            verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.small, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SystemText(text = text)
            // A null subtitle adds nothing, so the column then holds only the main text.
            subtitle?.let { SystemText(text = it) }
        }
        // The divider sits outside the padded column, so it spans the full width without the huge
        // horizontal inset.
        FeedDivider()
    }
}

@Composable
private fun SystemText(text: String) {
    // The theme's systemText colour is copied with alpha forced to 1, so the text draws fully
    // opaque even if that colour carries transparency.
    Text(
        text = text,
        color = MaterialTheme.chatTheme.colors.systemText.copy(alpha = 1f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * A system entry whose payload this version cannot show, in the system-message style.
 */
@Composable
internal fun SystemMessageUnknownEntry() {
    SystemMessageTextEntry(text = stringResource(StringResources.unknownEntryDescription))
}

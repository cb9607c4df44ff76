/*
 * Supplies the separators drawn in the chat feed: PageBreak centres caller content in a full-width
 * column with small vertical padding, and FeedDivider draws a horizontal line in the theme's
 * divider colour.
 */
package app.telletix.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.Dimens
import theme.chatTheme

/**
 * A full-width, centred column between two feed entries, such as a date break.
 */
@Composable
fun PageBreak(content: @Composable () -> Unit) {
    // spacedBy adds the tiny gap only between children, so a single child gets none; the small
    // padding applies once above and once below the whole column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.SpacingDimens.small),
        verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * The thin line under a system message.
 */
@Composable
fun FeedDivider() {
    HorizontalDivider(color = MaterialTheme.chatTheme.surfaceColors.divider)
}

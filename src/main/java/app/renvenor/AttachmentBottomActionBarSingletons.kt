/*
 * Keeps the attachment bottom action bar's composable content in one object's fields, so each
 * lambda is created once and reused wherever the bar refers to it. The back, download and share
 * icons all follow the same pattern: a painter from the theme's chatIcons, a localized content
 * description, and a tint built from the primary icon color passed through tintIfVectorOf with
 * that same painter. The save-file button content wraps the download icon in an IconButton.
 */
package app.renvenor

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cardmenu.SaveFileButtonScope
import app.chat.extensions.tintIfVectorOf
import messaging.R
import theme.chatColors
import theme.chatIcons

/**
 * Composable content shared by the attachment bottom action bar.
 */
internal object AttachmentBottomActionBarSingletons {
    /**
     * The painter is read twice, once to draw and once for tintIfVectorOf, so a different icon has
     * to be swapped in both places.
     */
    val leadingActionIcon: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.chatIcons.arrowBack,
            contentDescription = stringResource(R.string.leading_action_description),
            tint = MaterialTheme.chatColors.icon.primary.tintIfVectorOf(MaterialTheme.chatIcons.arrowBack),
        )
    }
    val saveFileIcon: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.chatIcons.download,
            contentDescription = stringResource(R.string.save_file_description),
            tint = MaterialTheme.chatColors.icon.primary.tintIfVectorOf(MaterialTheme.chatIcons.download),
        )
    }
    /**
     * The onClick handed to IconButton comes from the SaveFileButtonScope receiver, so the click
     * action is set by whoever invokes this content within that scope. The download icon is then
     * drawn as the button's content.
     */
    val saveFileButtonContent: @Composable SaveFileButtonScope.() -> Unit = { IconButton(onClick = onClick, content = saveFileIcon) }
    val trailingActionIcon: @Composable () -> Unit = {
        Icon(
            painter = MaterialTheme.chatIcons.share,
            contentDescription = stringResource(R.string.trailing_action_description),
            tint = MaterialTheme.chatColors.icon.primary.tintIfVectorOf(MaterialTheme.chatIcons.share),
        )
    }
}

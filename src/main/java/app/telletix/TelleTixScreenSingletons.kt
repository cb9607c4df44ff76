/*
 * Holds two composable lambdas, a loading indicator for an AnimatedVisibilityScope and an options
 * icon, as object values, so callers get the same lambda instance on each use.
 */
package app.telletix

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cardmenu.LoadingIndicator
import app.chat.extensions.tintIfVectorOf
import theme.chatColors
import theme.chatIcons
import ui.R

object TelleTixScreenSingletons {
    val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingIndicator()
    }

    /**
     * The tint is the feed icon tint passed through tintIfVectorOf with the same options icon that
     * is drawn.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            MaterialTheme.chatIcons.options,
            stringResource(R.string.chat_feed_icon_content_description),
            tint = MaterialTheme.chatColors.feed.iconTint.tintIfVectorOf(MaterialTheme.chatIcons.options)
        )
    }
}

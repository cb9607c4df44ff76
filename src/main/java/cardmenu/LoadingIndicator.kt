package cardmenu

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.chatColors

/**
 * The chat's spinner: an indeterminate circular progress indicator.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.chatColors.screen.loadingIndicator,
    trackColor: Color = MaterialTheme.chatColors.screen.loadingTrack,
) {
    CircularProgressIndicator(modifier = modifier, color = color, trackColor = trackColor)
}

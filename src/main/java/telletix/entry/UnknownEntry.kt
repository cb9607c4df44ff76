package telletix.entry

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.telletix.animation.MessageBubble

/**
 * A bubble for an entry this version cannot show: the centred icon of
 * [UnknownEntrySingletons.iconContent] on the neutral background, on the sender's side.
 */
@Composable
internal fun UnknownEntry(senderLocal: Boolean) {
    MessageBubble(
        isLocal = senderLocal,
        padding = PaddingValues(),
        menuLabel = null,
        content = UnknownEntrySingletons.iconContent,
    )
}

package telletix.entry

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.FeedSpacer
import app.telletix.animation.MessageBubble
import components.TypingIndicator
import theme.Dimens

/**
 * Composable lambdas used by the typing entry.
 */
internal object TypingEntrySingletons {
    /**
     * List item showing a spacer.
     */
    val typingItemLambda: @Composable LazyItemScope.() -> Unit = {
        FeedSpacer()
    }

    /**
     * Typing indicator with default settings.
     */
    val typingIndicatorLambda: @Composable () -> Unit = {
        TypingIndicator()
    }

    /**
     * List item showing the typing indicator inside an inbound bubble.
     */
    val typingItemWithLabelLambda: @Composable LazyItemScope.() -> Unit = {
        MessageBubble(
            modifier = Modifier.padding(start = Dimens.Typing.startPadding),
            isOutbound = false,
            innerPadding = Dimens.SpacingDimens.medium,
            label = null,
            content = typingIndicatorLambda,
        )
    }
}

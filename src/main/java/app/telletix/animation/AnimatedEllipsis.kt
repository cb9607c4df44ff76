package app.telletix.animation

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import theme.Dimens
import theme.chatTheme

/**
 * Draws a single pulsing dot.
 *
 * This is an internal helper composable used by [AnimatedEllipsis] to create individual
 * pulsing dots. Each dot fades in/out between [minAlpha] and [maxAlpha].
 *
 * @param modifier Modifier to be applied to the dot canvas
 * @param color The color to use when drawing the pulsing dot
 * @param size The diameter of the dot in density-independent pixels
 * @param durationMillis Duration of each fade in milliseconds
 * @param maxAlpha Alpha value the animation starts from (default: 1.0)
 * @param minAlpha Alpha value the dot fades to (default: 0.4)
 * @param delay Offset before the animation starts (default: none)
 */
@Composable
private fun AnimatedDot(
    modifier: Modifier = Modifier,
    color: Color,
    size: Dp,
    durationMillis: Int,
    maxAlpha: Float = 1f,
    minAlpha: Float = 0.4f,
    delay: StartOffset = StartOffset(0),
) {
    // Starts at maxAlpha so the first frame shows a fully opaque dot.
    var dotAlpha by remember { mutableFloatStateOf(maxAlpha) }

    // Once the target changes, this fades maxAlpha to minAlpha and, with Reverse, back again
    // forever. One full pulse takes 2 × durationMillis.
    val animatedAlpha by animateFloatAsState(
        targetValue = dotAlpha,
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = durationMillis),
                repeatMode = RepeatMode.Reverse,
                initialStartOffset = delay,
            ),
        label = "TypingIndicatorAnimation",
    )

    // The Unit key runs this once, when the dot enters composition. Changing the target away from
    // the initial maxAlpha is what starts the infinite animation. If minAlpha equals maxAlpha, the
    // target never changes and the dot stays still.
    LaunchedEffect(Unit) {
        dotAlpha = minAlpha // Set target alpha
    }

    // Padding sits inside the size, and drawCircle fills the padded area. The drawn diameter is
    // therefore size minus twice the tiny spacing.
    val size = modifier.size(size).padding(Dimens.SpacingDimens.tiny)

    Canvas(modifier = size) {
        drawCircle(
            color = color.copy(alpha = animatedAlpha), // Apply animated alpha
        )
    }
}

/**
 * Displays a typing indicator with three pulsing dots.
 *
 * This composable creates a classic "..." typing indicator animation where three dots
 * pulse in a staggered sequence. The animation loops infinitely to show
 * that someone is typing or processing.
 *
 * @param dotSize The size (diameter) of each dot in density-independent pixels
 * @param color The color of the dots (default: chat content color)
 * @param durationMillis Duration of each animation cycle in milliseconds (default: 500)
 */
@Composable
internal fun AnimatedEllipsis(
    dotSize: Dp = Dimens.IconDimens.iconSmall,
    color: Color = MaterialTheme.chatTheme.content.foreground,
    durationMillis: Int = 500,
) {
    // Offsets are 0, durationMillis / 2 and durationMillis. At the 500 ms default that is 0, 250
    // and 500 ms, so each dot lags the one before it by a quarter of a 1000 ms pulse.
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dot 1 (no delay)
        AnimatedDot(
            color = color,
            size = dotSize,
            durationMillis = durationMillis,
            delay = StartOffset(0),
        )
        // Dot 2 (delayed)
        AnimatedDot(
            color = color,
            size = dotSize,
            durationMillis = durationMillis,
            delay = StartOffset(durationMillis / 2),
        )
        // Dot 3 (delayed)
        AnimatedDot(
            color = color,
            size = dotSize,
            durationMillis = durationMillis,
            delay = StartOffset(durationMillis),
        )
    }
}

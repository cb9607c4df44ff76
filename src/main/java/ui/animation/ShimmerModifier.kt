/*
 * Adds an animated shimmer background to any modifier. An infinite transition slides a linear
 * gradient across the element, and the gradient's stops are one colour at several alphas; the
 * background is redrawn on each frame of the animation.
 */
package ui.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.animation.core.LinearEasing
import theme.Dimens.PaddingDimens

fun Modifier.shimmerBackground(
    color: Color,
    shape: Shape = RoundedCornerShape(PaddingDimens.md),
    gradientScale: List<Float> = listOf(1.0f, .5f, .3f, .5f, 1.0f),
    repeatMode: RepeatMode = RepeatMode.Restart,
    gradientWidth: Int = 500,
    angle: Float = 45f,
    durationMillis: Int = 1000,
): Modifier {
    return composed {
        val transition = rememberInfiniteTransition(label = "ShimmerEffectAnimation")

        // With the defaults the value runs from 0 to 1500 over 1000 ms. The 500-pixel gradient
        // band therefore starts at -500..0, fully off the left edge, and ends at 1000..1500.
        val translateAnimation =
            transition.animateFloat(
                initialValue = 0f,
                targetValue = (gradientWidth + durationMillis).toFloat(),
                animationSpec =
                    infiniteRepeatable(
                        animation =
                            tween(
                                durationMillis = durationMillis,
                                easing = LinearEasing,
                            ),
                        repeatMode = repeatMode,
                        initialStartOffset = StartOffset(0),
                    ),
                label = "ShimmerEffectAnimation",
            )

        // Each scale entry sets the alpha of one stop, so the defaults fade from full alpha at
        // both ends to 0.3 in the middle.
        val gradientColors = gradientScale.map { color.copy(alpha = it) }

        // angle is used as the end point's y offset in pixels, not as degrees, so the default
        // tilts the band by 45 pixels over its width.
        background(
            brush =
                Brush.linearGradient(
                    colors = gradientColors,
                    start = Offset(translateAnimation.value - gradientWidth, 0f),
                    end = Offset(translateAnimation.value, angle),
                ),
            shape = shape,
        )
    }
}

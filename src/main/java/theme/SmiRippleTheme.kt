/*
 * Ripple theme that uses the given color or, when it is null, the chat theme's ripple color, with
 * every state alpha equal to that color's alpha. The file-level suppression permits the deprecated
 * RippleTheme API.
 */
@file:Suppress("DEPRECATION_ERROR")

package theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme

internal class SmiRippleTheme(
    private val color: Color? = null
) : RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        return color ?: MaterialTheme.chatTheme.colors.ripple
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // every ripple state uses the alpha of the default color
        val rippleAlpha = defaultColor().alpha
        // For example, a color with alpha 0.12 yields 0.12 for all four states.
        return RippleAlpha(
            draggedAlpha = rippleAlpha,
            focusedAlpha = rippleAlpha,
            hoveredAlpha = rippleAlpha,
            pressedAlpha = rippleAlpha
        )
    }
}

/*
 * Holds a bubble color palette whose unset slots fall back to earlier ones, and maps its enabled
 * and disabled colors to Material 3 button colors.
 */
package app.telletix.animation

import androidx.compose.runtime.Composable
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color

/**
 * Defaults chain in declaration order, so only the first two are required; e.g.
 * contentHighlightColor falls back through containerOutlineHighlightColor and
 * containerOutlineColor to containerColor.
 */
data class BubbleColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color = containerColor,
    val disabledContentColor: Color = contentColor,
    val containerOutlineColor: Color = containerColor,
    val containerLeadingColor: Color = contentColor,
    val containerLeadingOutlineColor: Color = containerOutlineColor,
    val containerOutlineHighlightColor: Color = containerOutlineColor,
    val contentHighlightColor: Color = containerOutlineHighlightColor,
    val containerHighlightColor: Color = containerOutlineHighlightColor,
) {
    // Button colors built from the enabled and disabled container/content colors.
    val asButtonColors: ButtonColors
        /**
         * Readable only during composition, and ButtonDefaults.buttonColors runs again on every read.
         */
        @Composable get() {
            // Positional arguments must keep buttonColors' order: container, content, disabled
            // container, disabled content.
            return ButtonDefaults.buttonColors(
                containerColor,
                contentColor,
                disabledContainerColor,
                disabledContentColor,
            )
        }
}

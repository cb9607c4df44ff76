package app.telletix.animation

import androidx.compose.runtime.Composable
import i1.r1_2
import n0.m_2
import n0.n_2

/**
 * Defaults can only refer to earlier parameters, so reordering breaks them; unset disabled,
 * outline and leading colors fall back to the container or content colors.
 */
data class BubbleColors(
    val containerColor: r1_2,
    val contentColor: r1_2,
    val disabledContainerColor: r1_2 = containerColor,
    val disabledContentColor: r1_2 = contentColor,
    val containerOutlineColor: r1_2 = containerColor,
    val containerLeadingColor: r1_2 = contentColor,
    val containerLeadingOutlineColor: r1_2 = containerOutlineColor,
    val containerOutlineHighlightColor: r1_2,
    val contentHighlightColor: r1_2 = containerOutlineHighlightColor,
    val containerHighlightColor: r1_2 = containerOutlineHighlightColor,
) {
    // Button colors built from the enabled and disabled container/content colors.
    val asButtonColors: m_2
        /**
         * Readable only during composition, and n_2.b runs again on every read.
         */
        @Composable get() {
            return n_2.b(
                containerColor,
                contentColor,
                disabledContainerColor,
                disabledContentColor,
            )
        }
}

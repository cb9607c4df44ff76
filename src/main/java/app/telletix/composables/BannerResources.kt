/*
 * Holds the text, background colour and icon painter for a banner.
 */
package app.telletix.composables

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

internal data class BannerResources(
    val text: String,
    val backGroundColor: Color,
    val icon: Painter,
)

package app.chat.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/**
 * Returns [Color.Unspecified] when this painter is a [BitmapPainter], so a bitmap is not tinted.
 * Otherwise, it returns the passed in tintColor
 */
fun Painter.tintIfVector(
    tintColor: Color
): Color {
    // Bitmap painters always get Color.Unspecified and ignore tintColor.
    return if (this is BitmapPainter) Color.Unspecified else tintColor
}

/**
 * Calls [tintIfVector] on [painter] with this color
 */
fun Color.tintIfVectorOf(painter: Painter): Color {
    // The receiver color is passed as tintColor to the painter.
    return painter.tintIfVector(this)
}

/**
 * Calls [tintIfVector] on [painter] with [tintColor]
 */
@JvmName("tintIfVectorOfColor")
fun tintIfVectorOf(tintColor: Color, painter: Painter): Color = tintColor.tintIfVectorOf(painter)

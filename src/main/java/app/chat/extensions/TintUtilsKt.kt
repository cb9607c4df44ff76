package app.chat.extensions

import i1.r1_2
import l1.a_2
import l1.c_2

/**
 * Returns [r1_2.b] `e()` when this painter is an [a_2].
 * Otherwise, it returns the passed in tintColor
 */
fun c_2.tintIfVector(
    tintColor: Long
): Long {
    // Painters of type a_2 always get r1_2.b.e() and ignore tintColor.
    return if (this is a_2) r1_2.b.e() else tintColor
}

/**
 * Calls [tintIfVector] on [painter] with this color
 */
fun Long.tintIfVectorOf(painter: c_2): Long {
    // The receiver color is passed as tintColor to the painter.
    return painter.tintIfVector(this)
}

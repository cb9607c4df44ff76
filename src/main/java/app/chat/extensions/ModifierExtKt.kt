package app.chat.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import h1.f_2
import kotlin.math.abs
import s1.k0_2
import s1.p_2
import s1.q_2
import u.c0_2
import u.d0_2
import u.r_2

/**
 * Detects pan, zoom and rotation gestures for the pointer events accepted by [filter]
 */
suspend fun k0_2.detectMultiplePointerTransformGestures(
    panZoomLock: Boolean = false,
    filter: (p_2) -> Boolean = AlwaysTrueFilter,
    consume: Boolean = true,
    onGesture: (centroid: f_2, pan: f_2, zoom: Float, rotation: Float) -> Unit
) {
    r_2.c(this) {
        var rotation = 0f
        var zoom = 1f
        var pan = f_2.b.c()
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.f()
        var lockedToPanZoom = false
        // requireUnconsumed = false lets the gesture start even if the initial event was already
        // consumed elsewhere.
        c0_2.e(this, requireUnconsumed = false)

        do {
            val event = I()
            // Either a flagged change or a rejected filter cancels the gesture and ends the loop.
            val canceled = event.c().any { it.q() } || !filter(event)
            if (!canceled) {
                val zoomChange = d0_2.f(event)
                var rotationChange = d0_2.e(event)
                val panChange = d0_2.d(event)

                // Before slop is crossed the changes accumulate, so many small moves can add up
                // past touchSlop. Nothing is reported until then.
                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan = f_2.t(pan, panChange)

                    val centroidSize = d0_2.c(event, useCurrent = false)
                    // For example, zoom 1.1 with centroidSize 100 gives 10 px of motion.
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    val rotationMotion =
                        abs(rotation * 3.1415927f * centroidSize / 180f)
                    val panMotion = f_2.m(pan)

                    if (zoomMotion > touchSlop ||
                        rotationMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        pastTouchSlop = true
                        // The lock is decided once, when slop is crossed. A gesture that starts
                        // without enough rotation reports 0 rotation until it ends.
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                    }
                }

                if (pastTouchSlop) {
                    val centroid = d0_2.b(event, useCurrent = false)
                    val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange

                    // Events that change nothing do not trigger onGesture.
                    if (
                        effectiveRotation != 0f ||
                        zoomChange != 1f ||
                        panChange != f_2.b.c()
                    ) {
                        onGesture(centroid, panChange, zoomChange, effectiveRotation)
                    }
                    if (consume) {
                        event.c().forEach {
                            // Only changes for which q_2.j holds are consumed.
                            if (q_2.j(it)) {
                                it.a()
                            }
                        }
                    }
                }
            }
        } while (!canceled && event.c().any { it.j() })
    }
}

/**
 * Simple modifier function to remove ripple touch feedback
 */
fun Modifier.subtleClickable(
    onClick: () -> Unit
) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource, indication = null, onClick = onClick)
}

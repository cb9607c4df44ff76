/*
 * Provides pointer helpers: a multi-touch transform detector and a click modifier without ripple.
 * For each gesture, the detector sums zoom, rotation and pan until one of these motions exceeds
 * the touch slop. After that it reports each event's own changes to onGesture, with the centroid
 * from previous positions. The gesture ends when an event is rejected, or when no pointer is still
 * pressed.
 */
package app.chat.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.abs

/**
 * Detects pan, zoom and rotation gestures for the pointer events accepted by [filter]
 */
suspend fun PointerInputScope.detectMultiplePointerTransformGestures(
    panZoomLock: Boolean = false,
    filter: (PointerEvent) -> Boolean = AlwaysTrueFilter,
    consume: Boolean = true,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit
) {
    awaitEachGesture {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop
        var lockedToPanZoom = false
        // requireUnconsumed = false lets a gesture begin even when another handler already
        // consumed the down event.
        awaitFirstDown(requireUnconsumed = false)

        do {
            val event = awaitPointerEvent()
            // One consumed change or a false filter result ends the whole gesture, not just this
            // event, because canceled also stops the loop.
            val canceled = event.changes.any { it.isConsumed } || !filter(event)
            if (!canceled) {
                val zoomChange = event.calculateZoom()
                var rotationChange = event.calculateRotation()
                val panChange = event.calculatePan()

                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange

                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    // Rotation in degrees becomes arc length at the centroid radius, so it can be
                    // compared with touchSlop. For example, 10 degrees at centroidSize 100 gives
                    // about 17.5 px.
                    val rotationMotion =
                        abs(rotation * 3.1415927f * centroidSize / 180f)
                    val panMotion = pan.getDistance()

                    if (zoomMotion > touchSlop ||
                        rotationMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        pastTouchSlop = true
                        // The pan/zoom lock is decided once, when the slop is first crossed. From
                        // then on, every reported rotation in this gesture is zero.
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                    }
                }

                if (pastTouchSlop) {
                    val centroid = event.calculateCentroid(useCurrent = false)
                    val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange

                    // Events that change nothing skip onGesture, so callers only see real motion.
                    if (
                        effectiveRotation != 0f ||
                        zoomChange != 1f ||
                        panChange != Offset.Zero
                    ) {
                        onGesture(centroid, panChange, zoomChange, effectiveRotation)
                    }
                    if (consume) {
                        event.changes.forEach {
                            // Only changes whose position moved are consumed.
                            if (it.positionChanged()) {
                                it.consume()
                            }
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
    }
}

/**
 * Simple modifier function to remove ripple touch feedback
 */
fun Modifier.subtleClickable(
    onClick: () -> Unit
) = composed {
    // remember keeps one interaction source across recompositions. Passing null as the indication
    // removes the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource, indication = null, onClick = onClick)
}

package app.chat.extensions

import androidx.compose.ui.input.pointer.PointerEvent

/***
 * Filter used to allow any level of touches when using detectMultiplePointerTransformGestures()
 */
internal object AlwaysTrueFilter : (PointerEvent) -> Boolean {
    /**
     * Accepting every event means the filter never cancels a gesture.
     */
    override fun invoke(event: PointerEvent): Boolean = true
}

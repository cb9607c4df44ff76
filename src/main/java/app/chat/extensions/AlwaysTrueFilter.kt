package app.chat.extensions

import s1.p_2

/***
 * Filter used to allow any level of touches when using detectMultiplePointerTransformGestures()
 */
internal object AlwaysTrueFilter : (p_2) -> Boolean {
    /**
     * Accepting every event means the filter never cancels a gesture.
     */
    override fun invoke(event: p_2): Boolean = true
}

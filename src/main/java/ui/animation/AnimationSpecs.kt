package ui.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * Both specs slide over the full width (the offset lambda returns the width unchanged) in a tween
 * of duration milliseconds.
 */
object AnimationSpecs {
    fun enterTransition(
        duration: Int,
    ): EnterTransition = slideInHorizontally(tween(durationMillis = duration)) { it }

    fun exitTransition(
        duration: Int,
    ): ExitTransition = slideOutHorizontally(tween(durationMillis = duration)) { it }
}

package ui.animation

import androidx.compose.animation.f_2
import androidx.compose.animation.h_2
import s.j_2

/**
 * Both specs pass duration to j_2.k and return the lambda argument unchanged.
 */
object AnimationSpecs {
    fun enterTransition(
        duration: Int,
    ): h_2 = f_2.A(j_2.k(duration)) { it }

    fun exitTransition(
        duration: Int,
    ): androidx.compose.animation.j_2 = f_2.E(j_2.k(duration)) { it }
}

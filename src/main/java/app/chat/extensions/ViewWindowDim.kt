/*
 * Darkens the window of the Compose dialog hosting a view and hides its status and navigation
 * bars, then returns that window's insets controller so a caller can act on the bars later.
 */
package app.chat.extensions

import android.view.View
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Dims the dialog window hosting this view and hides its system bars.
 */
fun View.dimWindow(
    dimAmount: Float = 1f
): WindowInsetsControllerCompat? {
    return applyWindowDim(isVisible = false, dimAmount = dimAmount)
}

@Suppress("KotlinConstantConditions")
private fun View.applyWindowDim(
    isVisible: Boolean,
    dimAmount: Float
): WindowInsetsControllerCompat? {
    // Copied into a local so the is-check below can smart-cast it, which the parent property
    // itself does not allow.
    val parent = parent
    if (parent is DialogWindowProvider) {
        parent.window?.apply {
            setDimAmount(dimAmount)
            // Because apply is inline, this return leaves applyWindowDim itself, handing the
            // configured controller back to the caller.
            return WindowCompat.getInsetsController(this, decorView)
                .apply {
                    when (isVisible) {
                        true -> show(WindowInsetsCompat.Type.statusBars())
                        else -> hide(WindowInsetsCompat.Type.statusBars())
                    }
                    when (isVisible) {
                        true -> show(WindowInsetsCompat.Type.navigationBars())
                        else -> hide(WindowInsetsCompat.Type.navigationBars())
                    }
                    // The bar behaviour is picked from the same flag that decides whether the bars
                    // are shown or hidden.
                    val behaviour = when (isVisible) {
                        true -> 1
                        false -> 2
                    }
                    systemBarsBehavior = behaviour
                }
        }
    }
    // Reached when the parent isn't a DialogWindowProvider or has no window, in which case nothing is dimmed.
    return null
}

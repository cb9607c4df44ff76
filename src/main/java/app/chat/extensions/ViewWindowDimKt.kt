package app.chat.extensions

import android.view.View
import androidx.compose.ui.window.h_2
import androidx.core.view.o3_2
import androidx.core.view.x4_2
import androidx.core.view.z3_2

/**
 * Dims the dialog window hosting this view and hides its system bars.
 */
fun View.dimWindow(
    dimAmount: Float = 1f
): x4_2? {
    // This always passes false, so only the hiding branches below run.
    return applyWindowDim(isVisible = false, dimAmount = dimAmount)
}

@Suppress("KotlinConstantConditions")
private fun View.applyWindowDim(
    isVisible: Boolean,
    dimAmount: Float
): x4_2? {
    val parent = parent
    if (parent is h_2) {
        parent.window?.apply {
            setDimAmount(dimAmount)
            // This returns from the whole function from inside apply.
            return o3_2.a(this, decorView)
                .apply {
                    when (isVisible) {
                        true -> e(z3_2.m_2.h())
                        else -> a(z3_2.m_2.h())
                    }
                    when (isVisible) {
                        true -> e(z3_2.m_2.g())
                        else -> a(z3_2.m_2.g())
                    }
                    val behaviour = when (isVisible) {
                        true -> 1
                        false -> 2
                    }
                    d(behaviour)
                }
        }
    }
    // Reached when the parent isn't h_2 or has no window, in which case nothing is dimmed.
    return null
}

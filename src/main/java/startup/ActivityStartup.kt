package startup

import android.app.Activity
import com.galsato.app.R

/**
 * The activity starts in the launch theme (the splash); once it is created it switches to the
 * normal theme.
 */
object ActivityStartup {
    fun install(activity: Activity) {
        activity.setTheme(R.style.NormalTheme)
    }
}

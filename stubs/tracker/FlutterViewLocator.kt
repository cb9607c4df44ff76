// Stand-in for the Solraren tracker SDK (not served by any registry): finds the Flutter view of an
// activity.
package tracker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import io.flutter.embedding.android.FlutterView

class FlutterViewLocator {
    /** The first FlutterView in a depth-first, pre-order walk of the window's view tree, or null. */
    fun findFlutterView(activity: Activity): View? {
        val root = activity.window?.decorView ?: return null
        return find(root)
    }

    private fun find(view: View): View? {
        if (view is FlutterView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}

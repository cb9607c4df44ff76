// Stand-in for the Solraren tracker SDK (not served by any registry): supplies the view graph
// (as pixels JSON) of a view registered with SdkTracker.ViewRegistry.
package viewgraph

import android.view.View

interface ViewGraphListener {
    /** Asked for [view]'s graph at [path]; answers, now or later, through [externalViewGraphResult]. */
    fun onViewGraph(view: View, path: String, externalViewGraphResult: ViewGraphResult)
}

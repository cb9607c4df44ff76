// Stand-in for the Solraren tracker SDK (not served by any registry): receives the view graph a
// ViewGraphListener produced.
package viewgraph

import android.view.View

interface ViewGraphResult {
    fun onResult(view: View, pixelsAsJson: String)
}

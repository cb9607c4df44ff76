// Stand-in for the Solraren tracker SDK (not served by any registry): analytics / session replay.
// Nothing is sent anywhere. Every call answers its MethodChannel.Result with success: getUserId
// with the user id, every other call with true. State is process-wide (like ViewRegistry):
//  - tracking is on after start, until stopTracking; resumeTracking turns it on again;
//    optOut stops all tracking until optIn (optIn does not start it by itself);
//  - while tracking is on, send and sendTouchEvent take a snapshot: each view registered in
//    ViewRegistry is asked for its graph with onViewGraph(view, "root", ...), and the last pixels
//    JSON any of them delivers is kept in SdkTracker.lastPixelsJson; while tracking is off they
//    do nothing (and still answer true);
//  - sendDynamicVar and sendTransaction do nothing besides answering;
//  - forgetMe drops the kept snapshot (lastPixelsJson = null);
//  - getUserId answers one random UUID string, the same for the whole process.
package tracker

import android.content.Context
import android.view.View
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import viewgraph.ViewGraphListener
import viewgraph.ViewGraphResult

class SdkTracker {

    /** The views whose graph a snapshot asks for, each with its listener. */
    object ViewRegistry {
        private val listeners = LinkedHashMap<View, ViewGraphListener>()

        /** Registering a view again replaces its listener. */
        @Synchronized
        fun register(view: View, listener: ViewGraphListener) {
            listeners[view] = listener
        }

        /** Removes [view] and every registered view inside it (e.g. the content view's Flutter view). */
        @Synchronized
        fun unregister(view: View) {
            listeners.keys.removeAll { it === view || isInside(it, view) }
        }

        @Synchronized
        internal fun snapshot(): List<Pair<View, ViewGraphListener>> = listeners.map { it.key to it.value }

        private fun isInside(view: View, ancestor: View): Boolean {
            var parent = view.parent
            while (parent != null) {
                if (parent === ancestor) return true
                parent = parent.parent
            }
            return false
        }
    }

    fun send(call: MethodCall, result: MethodChannel.Result) {
        takeSnapshot()
        result.success(true)
    }

    fun start(result: MethodChannel.Result, context: Context?) {
        started = true
        result.success(true)
    }

    fun stopTracking(result: MethodChannel.Result) {
        started = false
        result.success(true)
    }

    fun resumeTracking(result: MethodChannel.Result) {
        started = true
        result.success(true)
    }

    fun optOut(result: MethodChannel.Result, context: Context?) {
        optedOut = true
        result.success(true)
    }

    fun forgetMe(result: MethodChannel.Result) {
        lastPixelsJson = null
        result.success(true)
    }

    fun optIn(result: MethodChannel.Result, context: Context?) {
        optedOut = false
        result.success(true)
    }

    fun getUserId(result: MethodChannel.Result) {
        result.success(userId)
    }

    fun sendDynamicVar(call: MethodCall, result: MethodChannel.Result) {
        result.success(true)
    }

    fun sendTransaction(call: MethodCall, result: MethodChannel.Result) {
        result.success(true)
    }

    fun sendTouchEvent(call: MethodCall, result: MethodChannel.Result) {
        takeSnapshot()
        result.success(true)
    }

    private fun takeSnapshot() {
        if (!isTracking) return
        val receiver = object : ViewGraphResult {
            override fun onResult(view: View, pixelsAsJson: String) {
                lastPixelsJson = pixelsAsJson
            }
        }
        for ((view, listener) in ViewRegistry.snapshot()) {
            listener.onViewGraph(view, "root", receiver)
        }
    }

    companion object {
        @Volatile private var started = false
        @Volatile private var optedOut = false
        private val userId: String by lazy { UUID.randomUUID().toString() }

        /** True after start/resumeTracking, unless stopped or opted out. */
        val isTracking: Boolean
            get() = started && !optedOut

        /** The last pixels JSON a registered view delivered to a snapshot; null if none yet. */
        @Volatile
        var lastPixelsJson: String? = null
            private set
    }
}

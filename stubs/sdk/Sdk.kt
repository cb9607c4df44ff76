// Stand-in for the vehicle-charging SDK (not served by any registry): its log switch and log sink.
package sdk

import android.util.Log

object Sdk {
    /** ALL makes KtorApi log its HTTP traffic through [log]. */
    var logLevel: LogLevel = LogLevel.NONE

    enum class LogLevel { NONE, ALL }

    fun log(message: String) {
        Log.d("WeldatorSdk", message)
    }
}

package wrappers.salesforcemessaging

import android.app.Application
import android.content.pm.ApplicationInfo
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Sets the in-app messaging SDK's log level: everything in a debuggable build, nothing otherwise.
 * The SDK's HTTP logging follows it.
 */
class SalesforceMessagingWrapperImpl : SalesforceMessagingWrapper {
    override fun init(application: Application) {
        val debuggable = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        sdkLogger.level = if (debuggable) Level.ALL else Level.OFF
    }

    companion object {
        // Held here: java.util.logging keeps loggers weakly, and a collected one loses its level.
        private val sdkLogger: Logger = Logger.getLogger("com.salesforce.android.smi")
    }
}

// Launcher (not part of the app): plays the Flutter Dart side and the device's screen under Robolectric.
package launcher

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/** Entry point: runs [LauncherSession] (one Robolectric-run JUnit class) on the commands in args[0] or stdin. */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty(LauncherSession.INPUT, args.firstOrNull() ?: "-")
        val result = JUnitCore.runClasses(LauncherSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.out.flush()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

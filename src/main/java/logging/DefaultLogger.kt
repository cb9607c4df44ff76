/*
 * Sends each Logger level to the Android log: debug to Log.d, info to Log.i, and error to Log.e
 * together with its throwable.
 */
package logging

import android.util.Log

class DefaultLogger : Logger {
    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

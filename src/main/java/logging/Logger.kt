/*
 * A three-level logging contract in which error's throwable defaults to null; log writes straight
 * to the Android debug log without any instance.
 */
package logging

interface Logger {
    fun debug(tag: String, message: String)

    fun info(tag: String, message: String)

    fun error(tag: String, message: String, throwable: Throwable? = null)

    companion object {
        fun log(tag: String, message: String) {
            android.util.Log.d(tag, message)
        }
    }
}

package cloudlogging

import com.salesforce.marketingcloud.MCLogListener

/**
 * Keeps every line the marketing SDK logs, for the initialization result.
 */
class LogListener : MCLogListener {
    private val lines = mutableListOf<String>()

    @Synchronized
    override fun out(level: Int, tag: String, message: String, throwable: Throwable?) {
        lines.add("$level $tag: $message" + (throwable?.let { " ($it)" } ?: ""))
    }

    @Synchronized
    fun logs(): List<String> = lines.toList()
}

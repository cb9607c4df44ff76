package conversation.converters

import java.net.MalformedURLException
import java.net.URL

/**
 * Reads a URL stored as text. NULL, and text that is not a URL, read as null.
 */
object UrlConverter {

    @JvmStatic
    fun parseUrl(value: String?): URL? =
        value?.let {
            try {
                URL(it)
            } catch (e: MalformedURLException) {
                null
            }
        }
}

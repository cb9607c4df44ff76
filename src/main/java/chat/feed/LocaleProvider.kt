/*
 * Returns the current default locale, read anew on every access.
 */
package chat.feed

import java.util.Locale

internal object LocaleProvider {
    val locale: Locale
        get() = Locale.getDefault()
}

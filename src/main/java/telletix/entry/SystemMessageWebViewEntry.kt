/*
 * Shows a web-link system message through RichLinkEntry, passing isSender and entryId as false
 * along with title, URL and opener.
 */
package telletix.entry

import androidx.compose.runtime.Composable
import java.net.URL

@Composable
fun SystemMessageWebViewEntry(
    primary: Boolean,
    title: String,
    url: URL?,
    openUrl: (String) -> Unit
) {
    RichLinkEntry(
        isSender = false,
        entryId = false,
        title = title,
        link = url,
        openUrl = openUrl
    )
}

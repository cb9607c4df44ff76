package entity

import java.net.URL

/**
 * A row of DatabaseWebView, keyed by id. The parameter maps are stored as JSON text
 * (StringMapJson), the URLs as text (UrlConverter); formattedUrl is set once the URL with its
 * parameters has been built.
 */
data class DatabaseWebView(
    val id: String,
    val title: String,
    val url: URL?,
    val queryParams: Map<String, String>,
    val pathParams: Map<String, String>,
    val parentEntryId: String,
    val formattedUrl: URL?,
)

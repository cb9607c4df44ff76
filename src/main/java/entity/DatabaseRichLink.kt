package entity

/**
 * A row of DatabaseRichLink, keyed by imageId: the link and its image of a rich-link message.
 */
data class DatabaseRichLink(
    val imageId: String,
    val title: String,
    val url: String,
    val assetUrl: String,
    val mimeType: String,
    val description: String?,
    val name: String,
    val parentEntryId: String,
)

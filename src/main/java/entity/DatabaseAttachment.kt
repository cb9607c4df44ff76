package entity

/**
 * A row of DatabaseAttachment, keyed by (id, parentEntryId): a file of a message or a carousel
 * image.
 */
data class DatabaseAttachment(
    val id: String,
    val name: String,
    val mimeType: String,
    val url: String?,
    val parentEntryId: String,
)

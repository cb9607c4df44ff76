package entity

/**
 * A row of DatabaseItemWithInteractions: one card of a carousel. itemId is the AUTOINCREMENT key;
 * 0 lets the database assign it.
 */
data class DatabaseItemWithInteractions(
    val parentEntryId: String,
    val title: String,
    val subTitle: String?,
    val imageId: String,
    val itemId: Long = 0,
)

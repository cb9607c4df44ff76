package entity

/**
 * A row of DatabaseCarousel: marks a carousel message; its items and images refer to it by
 * parentEntryId.
 */
data class DatabaseCarousel(
    val parentEntryId: String,
)

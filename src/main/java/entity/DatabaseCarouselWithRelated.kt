package entity

/**
 * A carousel message with its cards (choices) and their images (attachments).
 */
data class DatabaseCarouselWithRelated(
    val carousel: DatabaseCarousel,
    val choices: List<DatabaseItemWithInteractionsWithRelated>,
    val attachments: List<DatabaseAttachment>,
)

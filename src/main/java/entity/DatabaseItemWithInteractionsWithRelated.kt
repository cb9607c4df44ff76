package entity

/**
 * A carousel card with its interaction options, read through DatabaseItemWithInteractionsCrossRef.
 */
data class DatabaseItemWithInteractionsWithRelated(
    val item: DatabaseItemWithInteractions,
    val options: List<DatabaseOptionItem>,
)

package database

/**
 * A row of DatabaseItemWithInteractionsCrossRef: links a carousel item (itemId) to its interaction
 * options, whose parentId is this parentId. The default parentId is built from the item id, so it
 * never equals an entry id or a form section's parentId.
 */
data class ItemWithInteractionsCrossRef(
    val itemId: Long,
    val parentId: String = "ItemWithInteractions-$itemId",
)

package database

/**
 * A row of DatabaseFormOptionItemCrossRef: links a form section (its select input's
 * parentSectionId) to its option items, whose parentId is this parentId. The default parentId is
 * built from the section id, so it never equals an entry id or a carousel item's parentId.
 */
data class FormOptionItemCrossRef(
    val parentSectionId: Long,
    val parentId: String = "FormOptionItem-$parentSectionId",
)

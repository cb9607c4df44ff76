package database

/**
 * A row of DatabaseFormOptionItemSelectionCrossRef: an option selected in a form input value (the
 * DatabaseInputValue row id).
 */
data class FormOptionItemSelectionCrossRef(
    val id: Long,
    val optionId: String,
)

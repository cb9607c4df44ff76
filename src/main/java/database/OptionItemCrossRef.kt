package database

/**
 * A row of DatabaseOptionItemCrossRef: an option chosen by a choices-response entry.
 */
data class OptionItemCrossRef(
    val entryId: String,
    val optionId: String,
)

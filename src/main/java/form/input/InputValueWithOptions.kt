package form.input

import entity.DatabaseOptionItem

/**
 * A form response value with its selected options, read through
 * DatabaseFormOptionItemSelectionCrossRef.
 */
data class InputValueWithOptions(
    val inputValue: InputValueRecord,
    val optionItems: List<DatabaseOptionItem>,
)

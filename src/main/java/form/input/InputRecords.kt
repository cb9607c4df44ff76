package form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import entity.DatabaseOptionItem

/**
 * The input of a form section, one table per kind of input; each row is keyed by (id,
 * parentSectionId).
 */
sealed class InputRecords {

    /**
     * A row of DatabaseSelectInput.
     */
    data class SelectRecord(
        val parentSectionId: Long,
        val id: String,
        val label: String,
        val hintText: String?,
        val required: Boolean?,
        val multipleSelection: Boolean,
        val selectedOptionIndex: Int?,
        val inputType: Input.InputType,
    ) : InputRecords() {

        /**
         * A select input with its options, read through DatabaseFormOptionItemCrossRef.
         */
        data class WithOptions(
            val input: SelectRecord,
            val options: List<DatabaseOptionItem>,
        )
    }

    /**
     * A row of DatabaseDatePickerInput.
     */
    data class DatePickerRecord(
        val parentSectionId: Long,
        val id: String,
        val label: String,
        val hintText: String?,
        val required: Boolean?,
        val dateFormat: String?,
        val startDate: String?,
        val minimumDate: String?,
        val maximumDate: String?,
        val inputType: Input.InputType,
    ) : InputRecords()

    /**
     * A row of DatabaseTextInput.
     */
    data class TextRecord(
        val parentSectionId: Long,
        val id: String,
        val label: String,
        val hintText: String?,
        val required: Boolean?,
        val textInputType: Input.TextInput.TextInputType?,
        val placeholder: String?,
        val prefixText: String?,
        val maximumCharacterCount: Int?,
        val textContentType: Input.TextInput.TextContentType?,
        val keyboardType: Input.TextInput.TextKeyboardType?,
        val inputType: Input.InputType,
    ) : InputRecords()
}

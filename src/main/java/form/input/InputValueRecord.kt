package form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value

/**
 * A row of DatabaseInputValue: one value of a form response. id is the AUTOINCREMENT key (0 lets
 * the database assign it); selected options refer to it.
 */
data class InputValueRecord(
    val parentEntryId: String,
    val inputValueType: InputValue.InputValueType,
    val inputValueId: String,
    val inputValueLabel: String?,
    val valueType: Value.ValueType?,
    val value: String?,
    val id: Long = 0,
)

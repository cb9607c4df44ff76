package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

/**
 * The value given for one input of a form, as sent in a form response. On the wire
 * "inputValueType" names the subtype (the [InputValueType] constant).
 *
 * @property id The id of the input the value is for.
 * @property label The input's label.
 */
public sealed class InputValue {
    public abstract val id: String
    public abstract val label: String?
    public abstract val inputValueType: InputValueType

    public enum class InputValueType {
        SingleInputValue,
        SelectedOptionsInputValue,
    }

    public data class SingleInputValue(
        override val id: String,
        override val label: String?,
        val value: Value?,
    ) : InputValue() {
        override val inputValueType: InputValueType = InputValueType.SingleInputValue
    }

    public data class SelectedOptionsInputValue(
        override val id: String,
        override val label: String?,
        val selectedOptions: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    ) : InputValue() {
        override val inputValueType: InputValueType = InputValueType.SelectedOptionsInputValue
    }
}

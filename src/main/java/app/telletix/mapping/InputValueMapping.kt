package app.telletix.mapping

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value

/*
 * The answers of a form's inputs, as sent back in a form response. Each carries the input's id
 * and label; an unanswered input gives a null value or no selected options.
 */

internal fun Input.TextInput.toTextInputValue(): InputValue =
    InputValue.SingleInputValue(id = id, label = label.title, value = value?.let { Value.TextValue(it) })

internal fun Input.DatePickerInput.toDatePickerInputValue(): InputValue =
    InputValue.SingleInputValue(
        id = id,
        label = label.title,
        value = value?.let { if (isDateTimeValue) Value.DateTimeValue(it) else Value.DateValue(it) },
    )

internal fun Input.SelectInput.toSelectInputValue(): InputValue =
    InputValue.SelectedOptionsInputValue(id = id, label = label.title, selectedOptions = value)

internal fun Input.OptionPickerInput.toOptionPickerInputValue(): InputValue =
    InputValue.SelectedOptionsInputValue(id = id, label = label.title, selectedOptions = listOfNotNull(value))

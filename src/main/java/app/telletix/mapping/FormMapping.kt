package app.telletix.mapping

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.RecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat

import entity.DatabaseOptionItem
import form.input.FormInputsRecord
import form.input.FormInputsWithSections
import form.input.InputRecords
import form.input.InputValueRecord
import form.input.InputValueWithOptions
import form.input.SectionRecord
import form.input.SectionWithInputs
import form.model.FormErrorRecord
import form.model.FormResultRecord
import form.model.FormSubmission
import form.model.DatabaseRecordResult

/**
 * Build the [FormInputsRecord] of a [FormFormat.InputsFormat]
 *
 * @param entryId Unique identifier for the form entry
 *
 * @return a [FormInputsRecord]
 */
internal fun FormFormat.InputsFormat.toFormInput(entryId: String): FormInputsRecord =
    FormInputsRecord(
        parentEntryId = entryId,
        formTitle = formTitle.title,
        message = message.title,
    )

/**
 * Build the [SectionRecord] of an [InputSection]; its input is stored apart, under the section's
 * row id.
 *
 * @param entryId Unique identifier for the form entry
 *
 * @return a [SectionRecord]
 */
internal fun InputSection.toInputSectionField(entryId: String): SectionRecord =
    when (this) {
        is InputSection.SingleInputSection -> SectionRecord(
            parentEntryId = entryId,
            nextSectionInputId = nextSectionInputId,
            submitForm = submitForm,
            sectionType = sectionType,
        )
    }

/**
 * Build the row of an [Input] under its section. An option picker is stored as a single-choice
 * select input, so its options have the select row their cross reference points to.
 *
 * @param sectionId Row id of the section
 *
 * @return the [InputRecords] row
 */
internal fun Input.toInputSection(sectionId: Long): InputRecords =
    when (this) {
        is Input.SelectInput -> InputRecords.SelectRecord(
            parentSectionId = sectionId,
            id = id,
            label = label.title,
            hintText = hintText,
            required = required,
            multipleSelection = multipleSelection,
            selectedOptionIndex = null,
            inputType = inputType,
        )

        is Input.OptionPickerInput -> InputRecords.SelectRecord(
            parentSectionId = sectionId,
            id = id,
            label = label.title,
            hintText = hintText,
            required = required,
            multipleSelection = false,
            selectedOptionIndex = null,
            inputType = inputType,
        )

        is Input.DatePickerInput -> InputRecords.DatePickerRecord(
            parentSectionId = sectionId,
            id = id,
            label = label.title,
            hintText = hintText,
            required = required,
            dateFormat = dateOrTimeFormat,
            startDate = startDate,
            minimumDate = minimumDate,
            maximumDate = maximumDate,
            inputType = inputType,
        )

        is Input.TextInput -> InputRecords.TextRecord(
            parentSectionId = sectionId,
            id = id,
            label = label.title,
            hintText = hintText,
            required = required,
            textInputType = textInputType,
            placeholder = placeholder,
            prefixText = prefixText,
            maximumCharacterCount = maximumCharacterCount,
            textContentType = textContentType,
            keyboardType = keyboardType,
            inputType = inputType,
        )
    }

/**
 * Convert the options of a form input to a list of [DatabaseOptionItem]
 *
 * @param parentId The parentId of the section's option cross reference
 *
 * @return a list of [DatabaseOptionItem]
 */
internal fun List<OptionItem>.toOptionItems(parentId: String): List<DatabaseOptionItem> =
    toOptionEntries(parentId, FormFormat.FormFormatType.Inputs)

/**
 * Build the [InputValueRecord] of an [InputValue]; selected options are stored apart, under the
 * value's row id.
 *
 * @param entryId Unique identifier for the form response entry
 *
 * @return an [InputValueRecord]
 */
internal fun InputValue.toInputValueRecord(entryId: String): InputValueRecord =
    when (this) {
        is InputValue.SingleInputValue -> InputValueRecord(
            parentEntryId = entryId,
            inputValueType = inputValueType,
            inputValueId = id,
            inputValueLabel = label,
            valueType = value?.valueType,
            value = value?.toText(),
        )

        is InputValue.SelectedOptionsInputValue -> InputValueRecord(
            parentEntryId = entryId,
            inputValueType = inputValueType,
            inputValueId = id,
            inputValueLabel = label,
            valueType = null,
            value = null,
        )
    }

/**
 * Build the [FormResultRecord] of a [FormResponseFormat.InputsFormResponseFormat]
 *
 * @param entryId Unique identifier for the form response entry
 *
 * @return a [FormResultRecord]
 */
internal fun FormResponseFormat.InputsFormResponseFormat.toFormResultRecord(entryId: String): FormResultRecord =
    FormResultRecord(
        parentEntryId = entryId,
        resultType = FormResult.FormResultType.FormInputsResponse,
        formTitle = formTitle.title,
    )

/**
 * Build the [FormErrorRecord] of a [FormError]
 *
 * @param entryId Unique identifier for the form response entry
 *
 * @return a [FormErrorRecord]
 */
internal fun FormError.toFormError(entryId: String): FormErrorRecord =
    FormErrorRecord(
        parentEntryId = entryId,
        errorType = errorType,
        errorMessage = errorMessage,
        errorCode = errorCode,
    )

/**
 * Build the [DatabaseRecordResult] of a [RecordResult]
 *
 * @param entryId Unique identifier for the form response entry
 *
 * @return a [DatabaseRecordResult]
 */
internal fun RecordResult.toRecordResult(entryId: String): DatabaseRecordResult =
    DatabaseRecordResult(
        parentEntryId = entryId,
        recordReferenceId = recordReferenceId,
        isCreated = isCreated,
        resultMessage = resultMessage,
    )

/**
 * Convert a stored form back to a [FormFormat.InputsFormat]
 *
 * @param entryId Unique identifier for the form entry
 *
 * @return a [FormFormat.InputsFormat]
 */
internal fun FormInputsWithSections.toInputsFormat(entryId: String): FormFormat.InputsFormat =
    FormFormat.InputsFormat(
        formTitle = TitleItem.DefaultTitleItem(title = inputs.formTitle),
        message = TitleItem.DefaultTitleItem(title = inputs.message),
        // A section whose input row is missing is left out.
        sections = sections.mapNotNull { it.toInputSection(entryId) },
    )

private fun SectionWithInputs.toInputSection(entryId: String): InputSection? {
    val input = selectInput?.toInput(entryId)
        ?: datePickerInput?.toInput()
        ?: textInput?.toInput()
        ?: return null
    return InputSection.SingleInputSection(
        input = input,
        nextSectionInputId = section.nextSectionInputId,
        submitForm = section.submitForm,
    )
}

private fun InputRecords.SelectRecord.WithOptions.toInput(entryId: String): Input {
    val optionItems = toTitleOptions(parentEntryId = entryId, input = options)
    return if (input.inputType == Input.InputType.OptionPickerInput) {
        Input.OptionPickerInput(
            id = input.id,
            label = TitleItem.DefaultTitleItem(title = input.label),
            hintText = input.hintText,
            required = input.required,
            optionItems = optionItems,
        )
    } else {
        Input.SelectInput(
            id = input.id,
            label = TitleItem.DefaultTitleItem(title = input.label),
            hintText = input.hintText,
            required = input.required,
            multipleSelection = input.multipleSelection,
            optionItems = optionItems,
        )
    }
}

private fun InputRecords.DatePickerRecord.toInput(): Input =
    Input.DatePickerInput(
        id = id,
        label = TitleItem.DefaultTitleItem(title = label),
        hintText = hintText,
        required = required,
        dateOrTimeFormat = dateFormat.orEmpty(),
        startDate = startDate,
        minimumDate = minimumDate,
        maximumDate = maximumDate,
    )

private fun InputRecords.TextRecord.toInput(): Input =
    Input.TextInput(
        id = id,
        label = TitleItem.DefaultTitleItem(title = label),
        hintText = hintText,
        required = required,
        textInputType = textInputType,
        placeholder = placeholder,
        prefixText = prefixText,
        maximumCharacterCount = maximumCharacterCount,
        textContentType = textContentType,
        keyboardType = keyboardType,
    )

/**
 * Convert a stored form response back to a [FormResponseFormat]: the submitted values, or the
 * records or errors of the result.
 *
 * @param entryId Unique identifier for the form response entry
 *
 * @return a [FormResponseFormat]
 */
internal fun FormSubmission.toFormResponseFormat(entryId: String): FormResponseFormat =
    when (formResult.resultType) {
        FormResult.FormResultType.FormInputsResponse -> FormResponseFormat.InputsFormResponseFormat(
            formTitle = TitleItem.DefaultTitleItem(title = formResult.formTitle.orEmpty()),
            inputValues = inputValues.map { it.toInputValue(entryId) },
        )

        FormResult.FormResultType.FormRecordsResult -> FormResponseFormat.ResultFormResponseFormat(
            result = FormResult.FormRecordsResult(
                records = recordResults.map { RecordResult(it.recordReferenceId, it.isCreated, it.resultMessage) },
            ),
        )

        FormResult.FormResultType.FormErrorResult -> FormResponseFormat.ResultFormResponseFormat(
            result = FormResult.FormErrorResult(
                errors = errors.map { FormError(it.errorType, it.errorMessage, it.errorCode) },
            ),
        )
    }

private fun InputValueWithOptions.toInputValue(entryId: String): InputValue =
    when (inputValue.inputValueType) {
        InputValue.InputValueType.SingleInputValue -> InputValue.SingleInputValue(
            id = inputValue.inputValueId,
            label = inputValue.inputValueLabel,
            value = toValue(inputValue.valueType, inputValue.value),
        )

        InputValue.InputValueType.SelectedOptionsInputValue -> InputValue.SelectedOptionsInputValue(
            id = inputValue.inputValueId,
            label = inputValue.inputValueLabel,
            selectedOptions = toTitleOptions(parentEntryId = entryId, input = optionItems),
        )
    }

/**
 * A value is stored as its text: numbers in their decimal form, the others as given.
 */
private fun Value.toText(): String =
    when (this) {
        is Value.TextValue -> value
        is Value.DateValue -> value
        is Value.DateTimeValue -> value
        is Value.DoubleValue -> value.toString()
        is Value.IntegerValue -> value.toString()
        is Value.UrlValue -> value
    }

/**
 * Reads a stored value back; a missing type or text, or a number that does not parse, gives null.
 */
private fun toValue(valueType: Value.ValueType?, text: String?): Value? {
    if (valueType == null || text == null) return null
    return when (valueType) {
        Value.ValueType.TextValue -> Value.TextValue(text)
        Value.ValueType.DateValue -> Value.DateValue(text)
        Value.ValueType.DateTimeValue -> Value.DateTimeValue(text)
        Value.ValueType.DoubleValue -> text.toDoubleOrNull()?.let { Value.DoubleValue(it) }
        Value.ValueType.IntegerValue -> text.toLongOrNull()?.let { Value.IntegerValue(it) }
        Value.ValueType.UrlValue -> Value.UrlValue(text)
    }
}

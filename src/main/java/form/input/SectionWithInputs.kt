package form.input

/**
 * A form section with its input; only the input of the section's kind is present.
 */
data class SectionWithInputs(
    val section: SectionRecord,
    val selectInput: InputRecords.SelectRecord.WithOptions?,
    val datePickerInput: InputRecords.DatePickerRecord?,
    val textInput: InputRecords.TextRecord?,
)

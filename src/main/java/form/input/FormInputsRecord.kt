package form.input

/**
 * A row of DatabaseFormInputs: the form of a form message, keyed by its entry id.
 */
data class FormInputsRecord(
    val parentEntryId: String,
    val formTitle: String,
    val message: String,
)

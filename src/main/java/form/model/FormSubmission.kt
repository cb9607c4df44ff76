package form.model

import form.input.InputValueWithOptions

/**
 * A form response with its values, its record results and its errors.
 */
data class FormSubmission(
    val formResult: FormResultRecord,
    val inputValues: List<InputValueWithOptions>,
    val recordResults: List<DatabaseRecordResult>,
    val errors: List<FormErrorRecord>,
)

package form.input

/**
 * A form with its sections, in the order they were read.
 */
data class FormInputsWithSections(
    val inputs: FormInputsRecord,
    val sections: List<SectionWithInputs>,
)

package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

/**
 * One page of a form message. On the wire "sectionType" names the subtype (the [SectionType]
 * constant).
 */
public sealed class InputSection {
    public abstract val sectionType: SectionType

    public enum class SectionType {
        SingleInputSection,
    }

    /**
     * A section holding one input.
     *
     * @property nextSectionInputId The input of the section shown after this one, if not the next.
     * @property submitForm Whether leaving this section submits the form.
     */
    public data class SingleInputSection(
        val input: Input,
        val nextSectionInputId: String? = null,
        val submitForm: Boolean? = null,
    ) : InputSection() {
        override val sectionType: SectionType = SectionType.SingleInputSection

        /** Checks the input's current value; null when it can be submitted. */
        public fun validate(): Input.ValidationError? {
            val isEmpty = when (input) {
                is Input.TextInput -> input.value.isNullOrBlank()
                is Input.SelectInput -> input.value.isEmpty()
                is Input.OptionPickerInput -> input.value == null
                is Input.DatePickerInput -> input.value.isNullOrBlank()
            }
            if (isEmpty) {
                return if (input.required == true) Input.ValidationError.Required else null
            }
            val maximum = (input as? Input.TextInput)?.maximumCharacterCount
            val length = (input as? Input.TextInput)?.value?.length ?: 0
            return if (maximum != null && length > maximum) Input.ValidationError.MaxLength else null
        }
    }
}

/*
 * Models a form message as one InputsFormat, whose formatType is fixed to Inputs, the only
 * FormFormatType constant. Its sections hold the inputs the user fills in. The companion maps a
 * wire label back to the constant.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonClass

/**
 * A form for the user to fill in.
 */
public sealed interface FormFormat : MessageFormat {
    public val formatType: FormFormatType

    public enum class FormFormatType : MessageFormat.FormatType {
        Inputs;

        public companion object : MessageFormat.FormatType.EnumValueTypeHelper<FormFormatType> {
            /**
             * The lookup is exact and case-sensitive, and it returns null for an unknown label
             * rather than throwing.
             */
            override fun enumValueOfOrNull(name: String): FormFormatType? =
                values().firstOrNull { it.name == name }
        }
    }

    /**
     * The inputs inside sections carry the user's values, which SingleInputSection.validate()
     * checks. images is optional and may be null.
     */
    @JsonClass(generateAdapter = true)
    public data class InputsFormat(
        public val formTitle: TitleItem.DefaultTitleItem,
        public val message: TitleItem.DefaultTitleItem,
        public val sections: List<InputSection>,
        public val images: List<String>? = null,
    ) : FormFormat {
        override val formatType: FormFormatType = FormFormatType.Inputs
    }
}

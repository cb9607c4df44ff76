/*
 * Models the reply to a form in two shapes: the values the user gave, or the server's result. Each
 * class fixes formatType to a FormResponseFormatType constant, and the companion maps a wire label
 * back to its constant.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonClass

/**
 * The answer to a form: the values the user gave, or the server's result of the submission.
 */
public sealed interface FormResponseFormat : MessageFormat {
    public val formatType: FormResponseFormatType

    /**
     * Inputs also names a FormFormatType constant, so a label is unique only within its format
     * family.
     */
    public enum class FormResponseFormatType : MessageFormat.FormatType {
        Inputs,
        Result;

        public companion object : MessageFormat.FormatType.EnumValueTypeHelper<FormResponseFormatType> {
            /**
             * Needs an exact name match; an unknown label or one in a different case gives null.
             */
            override fun enumValueOfOrNull(name: String): FormResponseFormatType? =
                values().firstOrNull { it.name == name }
        }
    }

    /**
     * Each InputValue names the input it answers by that input's id.
     */
    @JsonClass(generateAdapter = true)
    public data class InputsFormResponseFormat(
        public val formTitle: TitleItem,
        public val inputValues: List<InputValue>,
    ) : FormResponseFormat {
        override val formatType: FormResponseFormatType = FormResponseFormatType.Inputs
    }

    /**
     * Wraps either a list of errors or a list of the records that were created or updated.
     */
    @JsonClass(generateAdapter = true)
    public data class ResultFormResponseFormat(
        public val result: FormResult,
    ) : FormResponseFormat {
        override val formatType: FormResponseFormatType = FormResponseFormatType.Result
    }
}

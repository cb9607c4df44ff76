/*
 * Converts message format types to and from stored text. formatTypeName picks the family from the
 * value's concrete type and appends the enum constant's name. parseFormatType splits the stored
 * text at the first dot, looks up that family's helper and asks it for the constant. It throws
 * IllegalArgumentException when either the family or the name is unknown, so stored text must
 * always match this naming scheme.
 */
package conversation.converters

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/**
 * Stores a MessageFormat.FormatType as text: the name of its format family, a dot and the constant
 * name, for example "Choices.Buttons". The family is needed because constant names repeat across
 * families (FormFormatType.Inputs and FormResponseFormatType.Inputs).
 */
class FormatTypeConverter {

    companion object {
        @JvmField
        val instance = FormatTypeConverter()

        /**
         * Keys must be the same strings formatTypeName writes; a family added there but not here
         * would store values that parseFormatType rejects.
         */
        private val families: Map<String, MessageFormat.FormatType.EnumValueTypeHelper<out MessageFormat.FormatType>> =
            mapOf(
                "StaticContent" to StaticContentFormat.StaticContentFormatType,
                "Choices" to ChoicesFormat.ChoicesFormatType,
                "ChoicesResponse" to ChoicesResponseFormat.ChoicesResponseFormatType,
                "Form" to FormFormat.FormFormatType,
                "FormResponse" to FormResponseFormat.FormResponseFormatType,
            )

        @JvmStatic
        fun formatTypeName(formatType: MessageFormat.FormatType): String {
            val family = when (formatType) {
                is StaticContentFormat.StaticContentFormatType -> "StaticContent"
                is ChoicesFormat.ChoicesFormatType -> "Choices"
                is ChoicesResponseFormat.ChoicesResponseFormatType -> "ChoicesResponse"
                is FormFormat.FormFormatType -> "Form"
                is FormResponseFormat.FormResponseFormatType -> "FormResponse"
                else -> throw IllegalArgumentException("Can't convert format type to text: $formatType")
            }
            // Casting to Enum throws ClassCastException if a family's format type is not an enum
            // class.
            return family + "." + (formatType as Enum<*>).name
        }

        /**
         * For "Form.Inputs" the family is "Form" and the name "Inputs"; text with no dot is taken
         * whole as the family, with an empty name.
         */
        @JvmStatic
        fun parseFormatType(value: String): MessageFormat.FormatType =
            families[value.substringBefore('.')]?.enumValueOfOrNull(value.substringAfter('.', ""))
                ?: throw IllegalArgumentException("Can't convert value to format type, unknown value: $value")
    }
}

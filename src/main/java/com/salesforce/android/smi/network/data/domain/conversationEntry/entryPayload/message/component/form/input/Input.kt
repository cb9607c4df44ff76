/*
 * Models the fields of a form message. Each subtype fixes its own inputType constant and holds a
 * mutable value for what the user has entered. SingleInputSection wraps one input and reads that
 * value in validate(), so value must be set before the check runs.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.TitleOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * One field of a form message. On the wire "inputType" names the subtype (the [InputType]
 * constant). The `value` of each subtype is what the user has entered so far.
 */
public sealed class Input {
    /**
     * The id that InputValue.id and SingleInputSection.nextSectionInputId use to refer to this
     * input.
     */
    public abstract val id: String
    public abstract val label: TitleItem
    public abstract val hintText: String?
    public abstract val required: Boolean?
    public abstract val inputType: InputType

    /**
     * Each subclass sets the constant of the same name in its body, and every constant has exactly
     * one such subclass.
     */
    public enum class InputType {
        TextInput,
        SelectInput,
        DatePickerInput,
        OptionPickerInput,
    }

    /** Why the value of an input can't be submitted. */
    public enum class ValidationError {
        /** The input is required and has no value. */
        Required,

        /** The text is longer than the input allows. */
        MaxLength,
    }

    /**
     * Free text. With maximumCharacterCount 10, an 11-character value fails
     * SingleInputSection.validate() with MaxLength, while a null limit means no length check. A
     * blank value counts as empty, so it gives Required only when required is true.
     */
    public data class TextInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val textInputType: TextInputType? = null,
        val placeholder: String? = null,
        val prefixText: String? = null,
        val maximumCharacterCount: Int? = null,
        val textContentType: TextContentType? = null,
        val keyboardType: TextKeyboardType? = null,
    ) : Input() {
        /**
         * This property is declared in the body rather than the constructor, so copy() cannot
         * change it.
         */
        override val inputType: InputType = InputType.TextInput
        /**
         * Because value lives in the body, the data class's equals, hashCode, toString and copy
         * ignore it. Two inputs that differ only in value compare equal, and copy() returns an
         * input whose value is back at null.
         */
        public var value: String? = null

        public enum class TextInputType {
            Singleline,
            Multiline,
        }

        /**
         * The keyboard to offer while the user types into the field.
         */
        public enum class TextKeyboardType {
            Default,
            AsciiCapable,
            NumbersAndPunctuation,
            URL,
            NumberPad,
            PhonePad,
            NamePhonePad,
            EmailAddress,
            DecimalPad,
            Twitter,
            WebSearch,
        }

        /**
         * The kind of content the field expects, such as parts of a name or address, contact
         * details or credentials.
         */
        public enum class TextContentType {
            Name,
            NamePrefix,
            GivenName,
            MiddleName,
            FamilyName,
            NameSuffix,
            Nickname,
            JobTitle,
            OrganizationName,
            Location,
            FullStreetAddress,
            StreetAddressLine1,
            StreetAddressLine2,
            AddressCity,
            AddressState,
            AddressCityAndState,
            Sublocality,
            CountryName,
            PostalCode,
            TelephoneNumber,
            EmailAddress,
            URL,
            CreditCardNumber,
            Username,
            Password,
            NewPassword,
            OneTimeCode,
        }
    }

    /**
     * A choice among optionItems. An empty value list counts as no answer in validate(). The class
     * itself does not check that value holds one item when multipleSelection is false.
     */
    public data class SelectInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val multipleSelection: Boolean,
        val optionItems: List<TitleOptionItem>,
    ) : Input() {
        override val inputType: InputType = InputType.SelectInput
        /**
         * Like TextInput.value, this is ignored by equals and reset to empty by copy().
         */
        public var value: List<TitleOptionItem> = emptyList()
    }

    /**
     * A single pick among optionItems; value stays null, which counts as no answer, until the user
     * picks one.
     */
    public data class OptionPickerInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val optionItems: List<TitleOptionItem>,
    ) : Input() {
        override val inputType: InputType = InputType.OptionPickerInput
        /**
         * Ignored by equals and reset to null by copy().
         */
        public var value: TitleOptionItem? = null
    }

    /**
     * @property dateOrTimeFormat The date pattern (java.text.SimpleDateFormat) of [value] and of
     * the date bounds.
     */
    public data class DatePickerInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val dateOrTimeFormat: String,
        val startDate: String? = null,
        val minimumDate: String? = null,
        val maximumDate: String? = null,
    ) : Input() {
        /**
         * isDateTimeValue scans the pattern: "HH:mm" contains 'H' and gives true, while
         * "yyyy-MM-dd" gives false.
         */
        override val inputType: InputType = InputType.DatePickerInput
        /**
         * Holds text in dateOrTimeFormat; null or blank counts as no answer. Ignored by equals and
         * reset by copy().
         */
        public var value: String? = null

        /** Whether the pattern has an hour field, so a time is picked as well as a date. */
        public val isDateTimeValue: Boolean
            get() = dateOrTimeFormat.any { it == 'H' || it == 'h' || it == 'k' || it == 'K' }
    }
}

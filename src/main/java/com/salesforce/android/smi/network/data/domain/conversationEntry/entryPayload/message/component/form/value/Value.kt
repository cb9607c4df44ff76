package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value

/**
 * A typed value of a form input. On the wire "valueType" names the subtype (the [ValueType]
 * constant). Dates keep the text the input's date pattern made.
 */
public sealed class Value {
    public abstract val valueType: ValueType

    public enum class ValueType {
        TextValue,
        DateValue,
        DateTimeValue,
        DoubleValue,
        IntegerValue,
        UrlValue,
    }

    public data class TextValue(val value: String) : Value() {
        override val valueType: ValueType = ValueType.TextValue
    }

    public data class DateValue(val value: String) : Value() {
        override val valueType: ValueType = ValueType.DateValue
    }

    public data class DateTimeValue(val value: String) : Value() {
        override val valueType: ValueType = ValueType.DateTimeValue
    }

    public data class DoubleValue(val value: Double) : Value() {
        override val valueType: ValueType = ValueType.DoubleValue
    }

    public data class IntegerValue(val value: Long) : Value() {
        override val valueType: ValueType = ValueType.IntegerValue
    }

    public data class UrlValue(val value: String) : Value() {
        override val valueType: ValueType = ValueType.UrlValue
    }
}

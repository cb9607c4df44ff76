/*
 * Converts JSON objects with the keys formTitle and inputValues to and from
 * FormResponseFormat.InputsFormResponseFormat. fromJson reads both keys in any order through
 * adapters obtained from Moshi at construction, skips unknown keys, and throws when either key is
 * null or absent. toJson writes both keys in a fixed order. There are no defaulted parameters, so
 * no mask or reflective constructor is needed. formTitle is handled as the general TitleItem type
 * here, not DefaultTitleItem.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat.InputsFormResponseFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormResponseFormat_InputsFormResponseFormatJsonAdapter(moshi: Moshi) :
    JsonAdapter<FormResponseFormat.InputsFormResponseFormat>() {
    /**
     * selectName returns 0 for formTitle and 1 for inputValues, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "inputValues")

    /**
     * Typed as the general TitleItem, so whichever adapter Moshi holds for TitleItem decides how a
     * concrete title is read and written.
     */
    private val titleItemAdapter: JsonAdapter<TitleItem> = moshi.adapter(TitleItem::class.java,
            emptySet(), "formTitle")

    private val listOfInputValueAdapter: JsonAdapter<List<InputValue>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InputValue::class.java),
            emptySet(), "inputValues")

    override fun fromJson(reader: JsonReader): FormResponseFormat.InputsFormResponseFormat {
        var formTitle: TitleItem? = null
        var inputValues: List<InputValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Later duplicates overwrite earlier values, and an explicit null throws immediately.
            when (reader.selectName(options)) {
                0 -> formTitle = titleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formTitle", "formTitle", reader)
                1 -> inputValues = listOfInputValueAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("inputValues", "inputValues", reader)
                -1 -> {
                    // Unknown keys are consumed as name and value so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both fields are required, and a missing one throws an error that names it.
        return InputsFormResponseFormat(
            formTitle = formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
            inputValues = inputValues ?: throw Util.missingProperty("inputValues", "inputValues",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InputsFormResponseFormat?) {
        // A null value is refused, so callers must wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("formTitle")
        titleItemAdapter.toJson(writer, value.formTitle)
        writer.name("inputValues")
        listOfInputValueAdapter.toJson(writer, value.inputValues)
        writer.endObject()
    }

    /**
     * Capacity 65 is exact: 21 for the prefix, 43 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FormResponseFormat.InputsFormResponseFormat")
                .append(')')
    }
}

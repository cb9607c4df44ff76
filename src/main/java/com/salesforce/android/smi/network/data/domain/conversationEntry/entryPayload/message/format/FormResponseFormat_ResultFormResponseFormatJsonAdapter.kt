/*
 * Converts a JSON object with the single key result to and from
 * FormResponseFormat.ResultFormResponseFormat, passing the value to the FormResult adapter
 * obtained from Moshi. fromJson skips every other key and throws if result is null or absent.
 * toJson writes only that key.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat.ResultFormResponseFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormResponseFormat_ResultFormResponseFormatJsonAdapter(moshi: Moshi) :
    JsonAdapter<FormResponseFormat.ResultFormResponseFormat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val formResultAdapter: JsonAdapter<FormResult> = moshi.adapter(FormResult::class.java,
            emptySet(), "result")

    override fun fromJson(reader: JsonReader): FormResponseFormat.ResultFormResponseFormat {
        var result: FormResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result throws at once, and a repeated key keeps the last value.
                0 -> result = formResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader)
                -1 -> {
                    // Any key other than result is consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the object closed without a result key, this throws a missing-property error.
        return ResultFormResponseFormat(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResultFormResponseFormat?) {
        // A null value is refused, so callers must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result")
        formResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * Capacity 65 is exact: 21 for the prefix, 43 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FormResponseFormat.ResultFormResponseFormat")
                .append(')')
    }
}

/*
 * Converts TextFormat values to and from a JSON object whose only recognised key, text, must hold
 * a non-null string; other keys are skipped when reading.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StaticContentFormat_TextFormatJsonAdapter(moshi: Moshi) :
    JsonAdapter<StaticContentFormat.TextFormat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "text"
    )

    /**
     * 52 = 21 for the prefix + 30 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("StaticContentFormat.TextFormat").append(')')
    }

    override fun fromJson(reader: JsonReader): StaticContentFormat.TextFormat {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike text in the other format adapters, this text rejects JSON null:
                    // {"text":null} throws unexpectedNull here, while {} gets through the loop and
                    // then fails with missingProperty.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StaticContentFormat.TextFormat(
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StaticContentFormat.TextFormat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        // text is non-null, so the key is written with a string value every time.
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}

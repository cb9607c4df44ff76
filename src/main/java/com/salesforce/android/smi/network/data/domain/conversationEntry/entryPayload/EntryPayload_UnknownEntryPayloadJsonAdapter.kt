/*
 * Reads and writes an unknown entry payload as a JSON object whose only field is "id", using a
 * String adapter from Moshi. Every other key in the input is skipped, so writing a parsed value
 * back gives an object holding only the id.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_UnknownEntryPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntryPayload.UnknownEntryPayload>() {
    /**
     * Only "id" is matched, so selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): EntryPayload.UnknownEntryPayload {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws rather than counting as absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id throws once the object has been fully read.
        return EntryPayload.UnknownEntryPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EntryPayload.UnknownEntryPayload?) {
        if (value_ == null) {
            // Null values are refused, so nullable output needs nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("EntryPayload.UnknownEntryPayload").append(')')
    }
}

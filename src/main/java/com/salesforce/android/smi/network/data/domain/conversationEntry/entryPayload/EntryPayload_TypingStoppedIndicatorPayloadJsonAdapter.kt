/*
 * Converts a typing-stopped indicator payload to and from a JSON object with "id", "timestamp" and
 * "entryType" keys. Each field type gets a Moshi adapter, looked up once in the constructor and
 * reused on every call. Reading gathers fields into nullable locals in any key order and then
 * builds the payload; writing emits all three keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_TypingStoppedIndicatorPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntryPayload.TypingStoppedIndicatorPayload>() {
    /**
     * The index of each name here is what selectName returns, so 0 is id, 1 is timestamp and 2 is
     * entryType in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp",
        "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
        "timestamp")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(),
        "entryType")

    override fun fromJson(reader: JsonReader): EntryPayload.TypingStoppedIndicatorPayload {
        var id: String? = null
        var timestamp: Long? = null
        var entryType: ConversationEntryType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with an explicit JSON null throws here, unlike a key that is
                // simply absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                2 -> entryType = conversationEntryTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("entryType", "entryType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value, however deeply nested, lets
                    // unrecognised keys pass without breaking the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id and timestamp are required, and a missing one throws only after the whole object has
        // been consumed.
        return EntryPayload.TypingStoppedIndicatorPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        ).apply {
                // When the input had no entryType, the value the constructor assigned is kept.
                this.entryType = entryType ?: this.entryType
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntryPayload.TypingStoppedIndicatorPayload?) {
        if (value_ == null) {
            // Writing null is refused, so callers that need null output must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("entryType")
        // entryType is always written, so reading input without it and writing it back adds the
        // key.
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.endObject()
    }

    /**
     * 64 is only an initial capacity hint for the builder.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("EntryPayload.TypingStoppedIndicatorPayload").
        append(')')
    }
}

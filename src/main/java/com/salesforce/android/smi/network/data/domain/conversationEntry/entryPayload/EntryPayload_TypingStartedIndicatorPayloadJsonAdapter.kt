/*
 * Serializes EntryPayload.TypingStartedIndicatorPayload to and from JSON with Moshi. It works like
 * the typing indicator adapter, except that the time key is named timestamp. fromJson demands id
 * and timestamp, accepts a missing entryType and ignores unknown keys. toJson emits every key in a
 * fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_TypingStartedIndicatorPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntryPayload.TypingStartedIndicatorPayload>() {
  /**
   * The index order here is what the when branches in fromJson rely on: id is 0, timestamp is 1
   * and entryType is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp", "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "timestamp")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(),
      "entryType")

  /**
   * An explicit null for any listed key throws at once. When a key repeats, the later value
   * replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): EntryPayload.TypingStartedIndicatorPayload? {
    reader.beginObject()
    var id: String? = null
    var timestamp: Long? = null
    var entryType: ConversationEntryType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> timestamp = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        2 -> entryType = conversationEntryTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key, even
          // for nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so key order in the input does not matter. When both keys
    // are missing, id is reported.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (timestamp == null) {
      throw Util.missingProperty("timestamp", "timestamp", reader)
    }
    return EntryPayload.TypingStartedIndicatorPayload(
        id = id,
        timestamp = timestamp
    ).apply {
      // A missing entryType falls back to the value the new payload already has.
      this.entryType = entryType ?: this.entryType
    }
  }

  /**
   * A null value throws instead of producing JSON null. To allow null, wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EntryPayload.TypingStartedIndicatorPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 64 is exact: 21 prefix characters, plus 42 for the type name, plus 1 for the
    // closing parenthesis.
    return buildString(64) {
      append("GeneratedJsonAdapter(").append("EntryPayload.TypingStartedIndicatorPayload").append(')')
    }
  }
}

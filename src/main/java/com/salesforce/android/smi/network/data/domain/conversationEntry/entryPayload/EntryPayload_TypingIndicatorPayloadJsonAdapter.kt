/*
 * Maps a typing indicator payload to and from JSON with Moshi. A numeric startedTimestamp passes
 * through the Long adapter unchanged. fromJson collects id, startedTimestamp and entryType,
 * requires the first two and fills in the payload's own entryType when the key is absent. toJson
 * writes all three keys.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_TypingIndicatorPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntryPayload.TypingIndicatorPayload>() {
  /**
   * Each position here is the index selectName reports, so index 1 means startedTimestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "startedTimestamp",
      "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * This is the Long adapter from Moshi. A JSON null reaching it is turned into a failure by the
   * branch below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "startedTimestamp")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(),
      "entryType")

  /**
   * Unknown keys are skipped. A null for any known key throws, and a duplicated key keeps its
   * later value.
   */
  override fun fromJson(reader: JsonReader): EntryPayload.TypingIndicatorPayload? {
    reader.beginObject()
    var id: String? = null
    var startedTimestamp: Long? = null
    var entryType: ConversationEntryType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> startedTimestamp = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("startedTimestamp", "startedTimestamp", reader)
        2 -> entryType = conversationEntryTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are only detected once the whole object has been read. The check for
    // id comes before the check for startedTimestamp.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (startedTimestamp == null) {
      throw Util.missingProperty("startedTimestamp", "startedTimestamp", reader)
    }
    return EntryPayload.TypingIndicatorPayload(
        id = id,
        startedTimestamp = startedTimestamp
    ).apply {
      // If entryType was not present, the constructed payload's current value is kept.
      this.entryType = entryType ?: this.entryType
    }
  }

  /**
   * Passing null throws a NullPointerException. The adapter must be wrapped with nullSafe() to
   * write null.
   */
  override fun toJson(writer: JsonWriter, value_: EntryPayload.TypingIndicatorPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("startedTimestamp")
    longAdapter.toJson(writer, value_.startedTimestamp)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 57 covers the 21-character prefix, the 35-character type name and the
    // closing parenthesis.
    return buildString(57) {
      append("GeneratedJsonAdapter(").append("EntryPayload.TypingIndicatorPayload").append(')')
    }
  }
}

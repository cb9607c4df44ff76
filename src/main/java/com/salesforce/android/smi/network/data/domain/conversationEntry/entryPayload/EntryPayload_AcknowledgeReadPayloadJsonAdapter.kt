/*
 * Converts an acknowledge-read payload between a JSON object and
 * EntryPayload.AcknowledgeReadPayload using Moshi. The string, long and entry-type adapters are
 * looked up once from the Moshi instance at construction and reused in both directions. fromJson
 * streams the fields into nullable locals, then builds the payload and checks the required fields.
 * toJson writes the same four names back in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_AcknowledgeReadPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.AcknowledgeReadPayload>() {
  /**
   * Name order matters: selectName returns the index into this list, so the when branches in
   * fromJson rely on id being 0 through entryType being 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "acknowledgedConversationEntryIdentifier",
      "acknowledgementTimestamp", "entryType")

  /**
   * Shared by both string fields, id and acknowledgedConversationEntryIdentifier.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(), "acknowledgementTimestamp")
  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> = moshi.adapter(ConversationEntryType::class.java, emptySet<Annotation>(), "entryType")

  override fun fromJson(reader: JsonReader): EntryPayload.AcknowledgeReadPayload {
    reader.beginObject()
    var id: String? = null
    var acknowledgedConversationEntryIdentifier: String? = null
    var acknowledgementTimestamp: Long? = null
    var entryType: ConversationEntryType? = null
    // A repeated key overwrites the earlier value, and a key that is present with a JSON null
    // throws at once instead of counting as missing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> acknowledgedConversationEntryIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acknowledgedConversationEntryIdentifier", "acknowledgedConversationEntryIdentifier", reader)
        2 -> acknowledgementTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acknowledgementTimestamp", "acknowledgementTimestamp", reader)
        3 -> entryType = conversationEntryTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the three constructor fields are required, and a missing one throws here, after the
    // whole object has been consumed.
    return EntryPayload.AcknowledgeReadPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        acknowledgedConversationEntryIdentifier = acknowledgedConversationEntryIdentifier ?: throw Util.missingProperty("acknowledgedConversationEntryIdentifier",
            "acknowledgedConversationEntryIdentifier", reader),
        acknowledgementTimestamp = acknowledgementTimestamp ?: throw Util.missingProperty("acknowledgementTimestamp",
            "acknowledgementTimestamp", reader),
    ).apply {
      // entryType is set after construction, so when the JSON lacks it the object keeps the value
      // it was built with.
      this.entryType = entryType ?: this.entryType
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntryPayload.AcknowledgeReadPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("acknowledgedConversationEntryIdentifier")
    stringAdapter.toJson(writer, value_.acknowledgedConversationEntryIdentifier)
    writer.name("acknowledgementTimestamp")
    // Every field is written, entryType included, so the output always has all four names.
    longAdapter.toJson(writer, value_.acknowledgementTimestamp)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }

  /**
   * Capacity 57 is the exact length: 21 characters of prefix, 35 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(57)  {
    append("GeneratedJsonAdapter(")
    append("EntryPayload.AcknowledgeReadPayload")
    append(')')
  }
}

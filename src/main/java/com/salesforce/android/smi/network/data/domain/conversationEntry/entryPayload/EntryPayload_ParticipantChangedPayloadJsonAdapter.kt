/*
 * Converts a participant-changed payload between JSON and EntryPayload.ParticipantChangedPayload
 * with Moshi. Fields stream into nullable locals, the required ones are checked after the object
 * closes, and entryType is applied to the built object afterwards. The list adapter is resolved
 * for List<ParticipantChangedEntry>, so the conversion of each element goes to whatever adapter
 * Moshi holds for ParticipantChangedEntry.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EntryPayload_ParticipantChangedPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.ParticipantChangedPayload>() {
  /**
   * selectName returns indices 0 to 2, which map to id, entries and entryType in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "entries", "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
  private val listOfParticipantChangedEntryAdapter: JsonAdapter<List<ParticipantChangedEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java, ParticipantChangedEntry::class.java), emptySet<Annotation>(), "entries")
  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> = moshi.adapter(ConversationEntryType::class.java, emptySet<Annotation>(), "entryType")

  override fun fromJson(reader: JsonReader): EntryPayload.ParticipantChangedPayload {
    reader.beginObject()
    var id: String? = null
    var entries: List<ParticipantChangedEntry>? = null
    var entryType: ConversationEntryType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // An empty JSON array is accepted and gives an empty list; only null or an absent key
        // fails.
        1 -> entries = listOfParticipantChangedEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries", "entries", reader)
        2 -> entryType = conversationEntryTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName followed by skipValue drops both the unknown key and its whole value,
          // including any nested content.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntryPayload.ParticipantChangedPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        entries = entries ?: throw Util.missingProperty("entries", "entries", reader),
    ).apply {
      // Keeps the object's existing entryType when the key is missing from the JSON.
      this.entryType = entryType ?: this.entryType
    }
  }

  /**
   * Throws instead of writing JSON null; callers that need null output must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: EntryPayload.ParticipantChangedPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("entries")
    listOfParticipantChangedEntryAdapter.toJson(writer, value_.entries)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }

  /**
   * 60 = 21 prefix characters + 38 for the class name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(60)  {
    append("GeneratedJsonAdapter(")
    append("EntryPayload.ParticipantChangedPayload")
    append(')')
  }
}

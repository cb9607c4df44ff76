/*
 * Reads and writes EntryPayload.RoutingWorkResultPayload as a JSON object through Moshi. fromJson
 * requires id and workType, treats entryType as optional and skips unknown keys. toJson always
 * writes all three keys in the same order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_RoutingWorkResultPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntryPayload.RoutingWorkResultPayload>() {
  /**
   * The indices 0 to 2 returned by selectName come from this order and must match the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "workType", "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val routingWorkTypeAdapter: JsonAdapter<RoutingWorkType> =
      moshi.adapter<RoutingWorkType>(RoutingWorkType::class.java, emptySet(), "workType")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(),
      "entryType")

  /**
   * A JSON null for any known key throws immediately, entryType included. A repeated key keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): EntryPayload.RoutingWorkResultPayload? {
    reader.beginObject()
    var id: String? = null
    var workType: RoutingWorkType? = null
    var entryType: ConversationEntryType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> workType = routingWorkTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("workType", "workType", reader)
        2 -> entryType = conversationEntryTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, so that the next hasNext call starts at
          // the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run only after endObject, so keys may arrive in any order. If both required keys
    // are missing, the error names id.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (workType == null) {
      throw Util.missingProperty("workType", "workType", reader)
    }
    return EntryPayload.RoutingWorkResultPayload(
        id = id,
        workType = workType
    ).apply {
      // An absent entryType leaves whatever value the constructed payload already holds, because
      // null falls back to this.entryType.
      this.entryType = entryType ?: this.entryType
    }
  }

  /**
   * A null value is rejected. Nullable output requires wrapping the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EntryPayload.RoutingWorkResultPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("workType")
    routingWorkTypeAdapter.toJson(writer, value_.workType)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 59 is 21 prefix characters, plus 37 for the type name, plus 1 for the
    // closing parenthesis.
    return buildString(59) {
      append("GeneratedJsonAdapter(").append("EntryPayload.RoutingWorkResultPayload").append(')')
    }
  }
}

/*
 * Converts a routing result payload between JSON objects and EntryPayload.RoutingResultPayload
 * with Moshi. Child adapters for each field type are fetched once from the Moshi instance when the
 * adapter is built, and both directions reuse them. fromJson matches keys against a fixed options
 * table and gathers values in local variables. Once the object closes, it checks the required ones
 * and builds the payload. toJson writes all eight properties in a fixed order, so its output
 * always carries entryType and isEwtAvailable, even though fromJson accepts input that omits them.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPayload_RoutingResultPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntryPayload.RoutingResultPayload>() {
  /**
   * The order of this list sets the index that selectName returns, from id at 0 to isEwtAvailable
   * at 7. These indices must match the branches in fromJson, or values land in the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "recordId", "failureType",
      "routingType", "failureReason", "estimatedWaitTime", "entryType", "isEwtAvailable")

  /**
   * One String adapter serves id, recordId and failureReason, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val routingFailureTypeAdapter: JsonAdapter<RoutingFailureType> =
      moshi.adapter<RoutingFailureType>(RoutingFailureType::class.java, emptySet(), "failureType")

  private val routingTypeAdapter: JsonAdapter<RoutingType> = moshi.adapter<RoutingType>(RoutingType::class.java,
      emptySet(), "routingType")

  private val estimatedWaitTimeAdapter: JsonAdapter<EstimatedWaitTime> =
      moshi.adapter<EstimatedWaitTime>(EstimatedWaitTime::class.java, emptySet(),
      "estimatedWaitTime")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter<ConversationEntryType>(ConversationEntryType::class.java, emptySet(), "entryType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isEwtAvailable")

  /**
   * If a key appears twice, its last value wins, because each branch simply reassigns. A JSON null
   * fails at once for every key, including entryType and isEwtAvailable, even though those two may
   * be left out entirely.
   */
  override fun fromJson(reader: JsonReader): EntryPayload.RoutingResultPayload? {
    reader.beginObject()
    var id: String? = null
    var recordId: String? = null
    var failureType: RoutingFailureType? = null
    var routingType: RoutingType? = null
    var failureReason: String? = null
    var estimatedWaitTime: EstimatedWaitTime? = null
    var entryType: ConversationEntryType? = null
    var isEwtAvailable: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // The elvis turns an explicit null into an immediate failure that names the property
            // and the reader's path. This happens before any missing-property check.
            id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> recordId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("recordId", "recordId", reader)
        2 -> failureType = routingFailureTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("failureType", "failureType", reader)
        3 -> routingType = routingTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("routingType", "routingType", reader)
        4 -> failureReason = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("failureReason", "failureReason", reader)
        5 -> estimatedWaitTime = estimatedWaitTimeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("estimatedWaitTime", "estimatedWaitTime", reader)
        6 -> entryType = conversationEntryTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        7 -> isEwtAvailable = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("isEwtAvailable", "isEwtAvailable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties are checked in declaration order, so only the first absent one is
    // reported. For example, an object lacking both recordId and routingType fails on recordId.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (recordId == null) {
      throw Util.missingProperty("recordId", "recordId", reader)
    }
    if (failureType == null) {
      throw Util.missingProperty("failureType", "failureType", reader)
    }
    if (routingType == null) {
       throw Util.missingProperty("routingType", "routingType", reader)
    }
    if (failureReason == null) {
      throw Util.missingProperty("failureReason", "failureReason", reader)
    }
    if (estimatedWaitTime == null) {
      throw Util.missingProperty("estimatedWaitTime", "estimatedWaitTime", reader)
    }
    // Only the six required values go through the constructor. The two optional ones are assigned
    // afterwards.
    return EntryPayload.RoutingResultPayload(
        id = id,
        recordId = recordId,
        failureType = failureType,
        routingType = routingType,
        failureReason = failureReason,
        estimatedWaitTime = estimatedWaitTime
    ).apply {
      // When the key was absent, the payload keeps the value it already holds instead of taking
      // null.
      this.entryType = entryType ?: this.entryType
      // Same fallback as entryType: an absent isEwtAvailable leaves the payload's existing value
      // in place.
      this.isEwtAvailable = isEwtAvailable ?: this.isEwtAvailable
    }
  }

  /**
   * A null value throws rather than writing JSON null. To emit null, callers must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EntryPayload.RoutingResultPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("recordId")
    stringAdapter.toJson(writer, value_.recordId)
    writer.name("failureType")
    routingFailureTypeAdapter.toJson(writer, value_.failureType)
    writer.name("routingType")
    routingTypeAdapter.toJson(writer, value_.routingType)
    writer.name("failureReason")
    stringAdapter.toJson(writer, value_.failureReason)
    writer.name("estimatedWaitTime")
    estimatedWaitTimeAdapter.toJson(writer, value_.estimatedWaitTime)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.name("isEwtAvailable")
    booleanAdapter.toJson(writer, value_.isEwtAvailable)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 55 is the exact length of the result: 21 characters for the prefix, 33 for
    // the type name and 1 for the closing parenthesis.
    return buildString(55) {
      append("GeneratedJsonAdapter(").append("EntryPayload.RoutingResultPayload").append(')')
    }
  }
}

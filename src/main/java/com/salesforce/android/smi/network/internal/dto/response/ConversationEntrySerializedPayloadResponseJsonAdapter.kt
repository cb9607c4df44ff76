/*
 * Converts a conversation entry JSON object to and from
 * ConversationEntrySerializedPayloadResponse. The constructor asks Moshi for one child adapter per
 * value type, and the two read/write methods hand every field to those adapters. fromJson gathers
 * the seven values into nullable locals in whatever order the keys arrive, then builds the object
 * once the whole object has been read. Two JSON keys differ from the Kotlin property names:
 * "entryPayload" fills payload and "transcriptedTimestamp" fills timestamp. All seven fields are
 * required and may not be JSON null.
 */
package com.salesforce.android.smi.network.internal.dto.response

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConversationEntrySerializedPayloadResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConversationEntrySerializedPayloadResponse>() {
  /**
   * selectName returns a key's index in this table, so this order must match the numbered branches
   * in fromJson; reordering it would put values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("senderDisplayName", "sender",
      "entryPayload", "entryType", "identifier", "clientTimestamp", "transcriptedTimestamp")

  /**
   * A single String adapter serves senderDisplayName, entryPayload and identifier.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "senderDisplayName")

  private val coreParticipantAdapter: JsonAdapter<CoreParticipant> =
      moshi.adapter(CoreParticipant::class.java, emptySet(), "sender")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

  /**
   * A single Long adapter serves both clientTimestamp and transcriptedTimestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "clientTimestamp")

  @Volatile
  private var constructorRef: Constructor<ConversationEntrySerializedPayloadResponse>? = null

  /**
   * A local still null after the loop means its key never appeared, because an explicit JSON null
   * is rejected inside the loop by unexpectedNull; the two cases therefore raise different errors.
   */
  override fun fromJson(reader: JsonReader): ConversationEntrySerializedPayloadResponse {
    var senderDisplayName: String? = null
    var sender: CoreParticipant? = null
    var payload: String? = null
    var entryType: ConversationEntryType? = null
    var identifier: String? = null
    var clientTimestamp: Long? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, with {"entryPayload":"x","extra":1} this returns 2 for the first key and -1
      // for "extra".
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys have both their name and value skipped, so extra fields are ignored
          // rather than failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> senderDisplayName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("senderDisplayName", "senderDisplayName", reader)
        1 -> sender = coreParticipantAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sender", "sender", reader)
        // Error messages name both the Kotlin property "payload" and the JSON key "entryPayload"
        // so either can be found.
        2 -> payload = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("payload", "entryPayload", reader)
        3 -> entryType = conversationEntryTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("entryType", "entryType", reader)
        4 -> identifier = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("identifier", "identifier", reader)
        5 -> clientTimestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientTimestamp", "clientTimestamp", reader)
        // If a key repeats, each later value overwrites the earlier one.
        6 -> timestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "transcriptedTimestamp", reader)
      }
    }
    reader.endObject()
    // Arguments are checked left to right, so only the first absent field is reported; an object
    // lacking both identifier and transcriptedTimestamp fails on identifier.
    return ConversationEntrySerializedPayloadResponse(
            senderDisplayName ?: throw Util.missingProperty("senderDisplayName",
                "senderDisplayName", reader),
            sender ?: throw Util.missingProperty("sender", "sender", reader),
            payload ?: throw Util.missingProperty("payload", "entryPayload", reader),
            entryType ?: throw Util.missingProperty("entryType", "entryType", reader),
            identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            clientTimestamp ?: throw Util.missingProperty("clientTimestamp", "clientTimestamp",
                reader),
            timestamp ?: throw Util.missingProperty("timestamp", "transcriptedTimestamp", reader))
  }

  override fun toJson(writer: JsonWriter, value: ConversationEntrySerializedPayloadResponse?) {
    // This adapter handles only non-null values at the top level.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, and the renamed properties go out under their
    // JSON names, so fromJson reads the output back into an equal object.
    writer.beginObject()
    writer.name("senderDisplayName")
    stringAdapter.toJson(writer, value.senderDisplayName)
    writer.name("sender")
    coreParticipantAdapter.toJson(writer, value.sender)
    writer.name("entryPayload")
    stringAdapter.toJson(writer, value.payload)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value.entryType)
    writer.name("identifier")
    stringAdapter.toJson(writer, value.identifier)
    writer.name("clientTimestamp")
    longAdapter.toJson(writer, value.clientTimestamp)
    writer.name("transcriptedTimestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * The 64 is only the builder's starting capacity; the text may grow past it.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ConversationEntrySerializedPayloadResponse").append(')')
  }
}

/*
 * Converts a TypingStartedIndicatorRequest to and from a JSON object with id and entryType;
 * conversationId is transient and is never read or written. fromJson clears one mask bit for each
 * field it reads. When both fields were present it calls the constructor directly; otherwise it
 * invokes the synthetic defaults constructor, cached in constructorRef, so that missing fields
 * take the class defaults.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class TypingStartedIndicatorRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TypingStartedIndicatorRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val entryTypeAdapter: JsonAdapter<TypingStartedIndicatorRequest.EntryType> =
      moshi.adapter(TypingStartedIndicatorRequest.EntryType::class.java,
      emptySet(), "entryType")

  @Volatile
  private var constructorRef: Constructor<TypingStartedIndicatorRequest>? = null

  override fun fromJson(reader: JsonReader): TypingStartedIndicatorRequest {
    var id: String? = null
    var entryType: TypingStartedIndicatorRequest.EntryType? = null
    // Bit positions follow constructor parameter order: bit 0 is conversationId and is never
    // cleared here, bit 1 is id and bit 2 is entryType.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
            mask = mask and 0x0000_0002.inv()
        }
        1 -> {
            // entryType goes through Moshi's adapter for the enum class, so the JSON value must
            // match one of its constants.
            entryType = entryTypeAdapter.fromJson(reader)
            if (entryType == null) {
                throw Util.unexpectedNull("entryType", "entryType", reader)
            }
            mask = mask and 0x0000_0004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 has bits 1 and 2 cleared and bit 0 still set. Example: a body with only entryType
    // gives -1 and ~4 = 0xfffffffb, so the reflective branch runs and id gets a new random UUID.
    return if (mask == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TypingStartedIndicatorRequest(
          id = id as String,
          entryType = entryType as TypingStartedIndicatorRequest.EntryType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TypingStartedIndicatorRequest> = this.constructorRef ?:
          TypingStartedIndicatorRequest::class.java.getDeclaredConstructor(UUID::class.java, String::class.java,
          TypingStartedIndicatorRequest.EntryType::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // conversationId is passed as null with bit 0 still set, so its default of null applies; the
      // direct branch also leaves it at that default.
      localConstructor.newInstance(
          null,
          id,
          entryType,
          mask,
          null
          )
    }
  }

  /**
   * conversationId is not written, so an encoded object read back by fromJson comes back with
   * conversationId null.
   */
  override fun toJson(writer: JsonWriter, value_: TypingStartedIndicatorRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("entryType")
    entryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("TypingStartedIndicatorRequest").append(')')
    }
}

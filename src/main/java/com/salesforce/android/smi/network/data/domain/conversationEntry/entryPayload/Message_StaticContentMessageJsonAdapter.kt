/*
 * Reads and writes Message.StaticContentMessage as a JSON object with Moshi, using the same scheme
 * as the form-response adapter but with the content held under the staticContent key. Delegate
 * adapters are resolved once per instance. fromJson collects values from any key order, ignores
 * unknown keys and tracks the optional constructor arguments it received in a bit mask. That mask
 * selects either the plain constructor or a cached reflective defaults constructor.
 * isNewMessagingSession is set on the built object only if its key appeared.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class Message_StaticContentMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message.StaticContentMessage>() {
  /**
   * Positions in this list are the values selectName yields and must stay aligned with the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId",
      "staticContent", "channelAddressIdentifier", "routingAttributes", "isNewMessagingSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Reused for both inReplyToMessageId and channelAddressIdentifier, which share the nullable
   * String type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")

  private val staticContentFormatAdapter: JsonAdapter<StaticContentFormat> =
      moshi.adapter(StaticContentFormat::class.java, emptySet(), "content")

  /**
   * A null JSON value or an absent key both leave routingAttributes null.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "routingAttributes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewMessagingSession")

  /**
   * Filled lazily by the first fromJson call that lacks an optional key; a race between threads
   * only causes a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Message.StaticContentMessage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"Message.StaticContentMessage"})"

  override fun fromJson(reader: JsonReader): Message.StaticContentMessage {
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: StaticContentFormat? = null
    var channelAddressIdentifier: String? = null
    var routingAttributes: Map<String, Any?>? = null
    // Bits 1, 4 and 5 stand for the constructor parameters inReplyToMessageId,
    // channelAddressIdentifier and routingAttributes. Each bit is cleared when its key is read,
    // and any bit still set requests that parameter's default.
    var mask2 = -1
    var isNewMessagingSession: Boolean? = null
    // Kept separately from the mask because isNewMessagingSession is not passed to any
    // constructor.
    var set0 = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Required and non-null: a JSON null throws unexpectedNull here, and an absent key
          // throws missingProperty after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          inReplyToMessageId = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 2.inv()
        }
        2 -> {
          // The error names both the property, content, and its JSON key, staticContent.
          content = staticContentFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "staticContent", reader)
        }
        3 -> {
          channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 16.inv()
        }
        4 -> {
          routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask2 = mask2 and 32.inv()
        }
        5 -> {
          isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
          set0 = true
        }
      }
    }
    reader.endObject()
    val localResult: Message.StaticContentMessage
    // -51 is -1 with 2, 16 and 32 cleared, so all three optional keys were read. If only
    // channelAddressIdentifier is missing, mask2 becomes -35, and the defaults constructor applies
    // its default.
    if (mask2 == -51) {
      // All parameters with defaults are set, invoke the constructor directly
      val localId = id ?: throw Util.missingProperty("id", "id", reader)
      val localContent = content ?: throw Util.missingProperty("content", "staticContent", reader)
      localResult = Message.StaticContentMessage(id = localId, inReplyToMessageId = inReplyToMessageId,
          content = localContent, channelAddressIdentifier = channelAddressIdentifier,
          routingAttributes = routingAttributes)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Message.StaticContentMessage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, StaticContentFormat::class.java, Message::class.java, String::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =  it }
      // The null fourth argument fills the Message parameter, whose mask bit 3 is never cleared,
      // so it always takes its default. The trailing null fills the marker parameter.
      localResult = localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id",
          reader), inReplyToMessageId, content ?: throw Util.missingProperty("content",
          "staticContent", reader), null, channelAddressIdentifier, routingAttributes, mask2,
          /* DefaultConstructorMarker */null)
    }
    // Only overwrites the property when the key was present, even if its value was null.
    if (set0) {
      localResult.isNewMessagingSession = isNewMessagingSession
    }
    return localResult
  }

  override fun toJson(writer: JsonWriter, value: Message.StaticContentMessage?) {
    // Null input is rejected rather than written; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options list, with content under staticContent so
    // that fromJson can read the output back.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value.inReplyToMessageId)
    writer.name("staticContent")
    staticContentFormatAdapter.toJson(writer, value.content)
    writer.name("channelAddressIdentifier")
    nullableStringAdapter.toJson(writer, value.channelAddressIdentifier)
    writer.name("routingAttributes")
    nullableMapOfStringAnyAdapter.toJson(writer, value.routingAttributes)
    writer.name("isNewMessagingSession")
    nullableBooleanAdapter.toJson(writer, value.isNewMessagingSession)
    writer.endObject()
  }
}

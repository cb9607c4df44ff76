/*
 * Converts a Message.StaticContentMessage's sibling type, Message.FormResponseMessage, to and from
 * a JSON object with Moshi. The constructor resolves one delegate adapter per value type. fromJson
 * fills local slots from whichever keys appear and records, in a bit mask, which optional
 * constructor arguments were seen. That mask chooses between a direct constructor call and a
 * reflective call to the defaults constructor, which is looked up once and then cached.
 * isNewMessagingSession is assigned after construction, and toJson writes the six keys in a fixed
 * order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class Message_FormResponseMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message.FormResponseMessage>() {
  /**
   * selectName returns an index into this list, so the order must match the when branches in
   * fromJson; the content property travels under the JSON key formResponse.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId",
      "formResponse", "channelAddressIdentifier", "routingAttributes", "isNewMessagingSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by both nullable string properties, inReplyToMessageId and channelAddressIdentifier.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")

  private val formResponseFormatAdapter: JsonAdapter<FormResponseFormat> =
      moshi.adapter(FormResponseFormat::class.java, emptySet(), "content")

  /**
   * Map values are typed as Any, so their concrete types depend on how Moshi reads untyped JSON
   * values.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "routingAttributes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewMessagingSession")

  @Volatile
  private var constructorRef: Constructor<Message.FormResponseMessage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"Message.FormResponseMessage"})"

  override fun fromJson(reader: JsonReader): Message.FormResponseMessage {
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: FormResponseFormat? = null
    var channelAddressIdentifier: String? = null
    var routingAttributes: Map<String, Any?>? = null
    // Starts with every bit set, and each optional argument that is read clears its bit. A bit
    // left set tells the defaults constructor to use that parameter's default. Bits 1, 4 and 5
    // match the parameter positions of inReplyToMessageId, channelAddressIdentifier and
    // routingAttributes.
    var mask2 = -1
    var isNewMessagingSession: Boolean? = null
    // Tells an explicit JSON null apart from an absent key for isNewMessagingSession.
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
          // A JSON null for id fails here at once, while a missing id key only fails after the
          // loop, through missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          inReplyToMessageId = nullableStringAdapter.fromJson(reader)
          mask2 = mask2 and 2.inv()
        }
        2 -> {
          content = formResponseFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "formResponse", reader)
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
    val localResult: Message.FormResponseMessage
    // -1 with bits 2, 16 and 32 cleared is -51, meaning all three optional keys were present. For
    // example, if routingAttributes is absent, mask2 is -19, and the reflective branch runs with
    // bit 32 still set.
    if (mask2 == -51) {
      // All parameters with defaults are set, invoke the constructor directly
      val localId = id ?: throw Util.missingProperty("id", "id", reader)
      val localContent = content ?: throw Util.missingProperty("content", "formResponse", reader)
      localResult = Message.FormResponseMessage(id = localId, inReplyToMessageId = inReplyToMessageId,
          content = localContent, channelAddressIdentifier = channelAddressIdentifier,
          routingAttributes = routingAttributes)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Message.FormResponseMessage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, FormResponseFormat::class.java, Message::class.java, String::class.java,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =  it }
      // Arguments follow the parameter types requested above. The fourth, a Message, is passed
      // null, and its bit 3 is never cleared, so the constructor always uses its default.
      localResult = localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id",
          reader), inReplyToMessageId, content ?: throw Util.missingProperty("content",
          "formResponse", reader), null, channelAddressIdentifier, routingAttributes, mask2,
          /* DefaultConstructorMarker */null)
    }
    // Assigned afterwards because it is not a constructor parameter; when the key is absent, the
    // object keeps whatever value its class gives it.
    if (set0) {
      localResult.isNewMessagingSession = isNewMessagingSession
    }
    return localResult
  }

  override fun toJson(writer: JsonWriter, value: Message.FormResponseMessage?) {
    if (value == null) {
      // The adapter handles only non-null values; callers that need null output must wrap it with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is handed to the writer on each call, in options order; whether null
    // values actually appear depends on the writer's null settings.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value.inReplyToMessageId)
    writer.name("formResponse")
    formResponseFormatAdapter.toJson(writer, value.content)
    writer.name("channelAddressIdentifier")
    nullableStringAdapter.toJson(writer, value.channelAddressIdentifier)
    writer.name("routingAttributes")
    nullableMapOfStringAnyAdapter.toJson(writer, value.routingAttributes)
    writer.name("isNewMessagingSession")
    nullableBooleanAdapter.toJson(writer, value.isNewMessagingSession)
    writer.endObject()
  }
}

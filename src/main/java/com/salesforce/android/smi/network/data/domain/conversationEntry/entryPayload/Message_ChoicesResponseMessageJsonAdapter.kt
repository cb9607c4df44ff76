/*
 * Converts Message.ChoicesResponseMessage to and from JSON with Moshi, using the same scheme as
 * the ChoicesMessage adapter but with a ChoicesResponseFormat content under the key
 * "choicesResponse". fromJson gathers keys into locals, insists that id and choicesResponse are
 * present and non-null, and tracks the three defaulted constructor arguments in a bitmask. From
 * that mask it chooses the direct constructor or the cached reflective defaults constructor, and
 * it assigns isNewMessagingSession afterwards only if its key appeared. toJson emits all six keys
 * in options order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ChoicesResponseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class Message_ChoicesResponseMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChoicesResponseMessage>() {

  /**
   * Index order matters: branch 2 in fromJson reads "choicesResponse" because it is third here,
   * and reordering would send values to the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "inReplyToMessageId", "choicesResponse",
      "channelAddressIdentifier", "routingAttributes", "isNewMessagingSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")

  /**
   * The property is called content while the JSON key is "choicesResponse"; both names show up in
   * the null and missing-key errors below.
   */
  private val choicesResponseFormatAdapter: JsonAdapter<ChoicesResponseFormat> =
      moshi.adapter(ChoicesResponseFormat::class.java, emptySet(), "content")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "routingAttributes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

  /**
   * Filled on first use by the reflective branch and reused afterwards, so getDeclaredConstructor
   * runs at most once per adapter unless two threads race on the first use.
   */
  @Volatile
  private var constructorRef: Constructor<ChoicesResponseMessage>? = null

  @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  override fun fromJson(reader: JsonReader): ChoicesResponseMessage {
    // The mask bits mirror constructor parameter positions: clearing bit 1, 4 or 5 tells the
    // defaults constructor to use the passed inReplyToMessageId, channelAddressIdentifier or
    // routingAttributes instead of its default.
    var result0: ChoicesResponseMessage?
    var mask0 = -1
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: ChoicesResponseFormat? = null
    var channelAddressIdentifier: String? = null
    var nullablePayload: Map<String, Any?>? = null
    var isNewMessagingSession: Boolean? = null
    // True as soon as the key is seen, even with a null value, which is what lets JSON explicitly
    // clear the flag.
    var isNewMessagingSession_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unmatched name and its value must be consumed, or the reader would be left
          // before a value instead of the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null id aborts parsing right here instead of after the loop.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          inReplyToMessageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Null content is rejected as it is read, naming both the property and its JSON key.
          content = choicesResponseFormatAdapter.fromJson(reader) ?: throw
              unexpectedNull("content", "choicesResponse", reader)
        }
        3 -> {
          channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        4 -> {
          nullablePayload = nullableMapOfStringAnyAdapter.fromJson(reader)
          // 0xffffffdf clears bit 5, the routingAttributes position.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        5 -> {
          isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
          isNewMessagingSession_isSet = true
        }
      }
    }
    reader.endObject()
    // Example: with all six keys present, mask0 becomes 0xffffffff & 0xfffffffd & 0xffffffef &
    // 0xffffffdf = 0xffffffcd, and the plain constructor is called; leaving out inReplyToMessageId
    // keeps bit 1 set, giving 0xffffffcf and the reflective path.
    if (mask0 == 0xffffffcd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      result0 = ChoicesResponseMessage(
          id = id ?: throw missingProperty("id", "id", reader),
          content = content ?: throw missingProperty("content", "choicesResponse", reader),
          inReplyToMessageId = inReplyToMessageId,
          channelAddressIdentifier = channelAddressIdentifier,
          routingAttributes = nullablePayload
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ChoicesResponseMessage> = this.constructorRef ?:
          ChoicesResponseMessage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, ChoicesResponseFormat::class.java, Message::class.java,
          String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      // Required values are checked again here because a key that never appeared leaves its local
      // null, which is reported with missingProperty.
      result0 = localConstructor.newInstance( 
          id ?: throw missingProperty("id", "id", reader),
          inReplyToMessageId,
          content ?: throw missingProperty("content", "choicesResponse", reader),
          null,
          channelAddressIdentifier,
          nullablePayload,
          mask0,
          null
      )
    }
    // The property is set after construction; if the key was absent, the value the class gave it
    // stays.
    if (isNewMessagingSession_isSet) {
      result0.isNewMessagingSession = isNewMessagingSession 
    }
    return result0
  }

  override fun toJson(writer: JsonWriter, value_: ChoicesResponseMessage?) {
    // This adapter does not accept null itself; wrap it with nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
    // Writes content back under the same key that fromJson reads, so output can be parsed again by
    // this adapter.
    writer.name("choicesResponse")
    choicesResponseFormatAdapter.toJson(writer, value_.content)
    writer.name("channelAddressIdentifier")
    nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
    writer.name("routingAttributes")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
    writer.name("isNewMessagingSession")
    nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
    writer.endObject()
  }

  /**
   * 52 = 21 for "GeneratedJsonAdapter(" + 30 for "Message.ChoicesResponseMessage" + 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Message.ChoicesResponseMessage").append(')') }
}

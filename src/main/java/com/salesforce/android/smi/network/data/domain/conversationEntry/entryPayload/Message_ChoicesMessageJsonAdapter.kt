/*
 * Converts Message.ChoicesMessage to and from a JSON object with Moshi. fromJson reads keys in any
 * order into local variables and requires "id" and "choices" to be present and non-null. It
 * records in a bitmask which defaulted constructor arguments were seen, then builds the message
 * either with the plain constructor or, when some are absent, through Kotlin's synthetic defaults
 * constructor, found by reflection and cached. isNewMessagingSession is not a constructor argument
 * and is assigned on the built object afterwards. toJson writes the same six keys in a fixed
 * order, with content under "choices".
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ChoicesMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class Message_ChoicesMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChoicesMessage>() {

  /**
   * selectName returns the position of the current key in this list, so the when branches 0 to 5
   * in fromJson depend on this exact order; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "inReplyToMessageId", "choices", "channelAddressIdentifier",
      "routingAttributes", "isNewMessagingSession")

  /**
   * This adapter does not reject null itself; fromJson throws unexpectedNull when it returns null
   * for id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "inReplyToMessageId")

  private val choicesFormatAdapter: JsonAdapter<ChoicesFormat> =
      moshi.adapter(ChoicesFormat::class.java, emptySet(), "content")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "routingAttributes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewMessagingSession")

  @Volatile
  private var constructorRef: Constructor<ChoicesMessage>? = null

  @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  override fun fromJson(reader: JsonReader): ChoicesMessage {
    // mask0 starts with every bit set, meaning every constructor argument takes its default; each
    // defaulted argument read from JSON clears the bit at its parameter position: 1
    // inReplyToMessageId, 4 channelAddressIdentifier, 5 routingAttributes. Bit 3,
    // inReplyToMessage, is never cleared.
    var result0: ChoicesMessage?
    var mask0 = -1
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: ChoicesFormat? = null
    var channelAddressIdentifier: String? = null
    var nullablePayload: Map<String, Any?>? = null
    var isNewMessagingSession: Boolean? = null
    // Kept apart from the value so an explicit JSON null is still assigned, while an absent key
    // leaves the property as construction set it.
    var isNewMessagingSession_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here with unexpectedNull; a key that never appears is caught
          // only after the loop by missingProperty. A repeated key overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          inReplyToMessageId = nullableStringAdapter.fromJson(reader)
          // AND-ing the same mask again for a duplicate key changes nothing.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = choicesFormatAdapter.fromJson(reader) ?: throw unexpectedNull("content",
              "choices", reader)
        }
        3 -> {
          channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        4 -> {
          nullablePayload = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        5 -> {
          isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
          isNewMessagingSession_isSet = true
        }
      }
    }
    reader.endObject()
    // 0xffffffcd is -1 with bits 1, 4 and 5 cleared, so all three optional keys were present, even
    // if null. Example: JSON without routingAttributes leaves mask0 at 0xffffffed, the reflective
    // branch runs, and bit 5 makes the constructor use its routingAttributes default.
    if (mask0 == 0xffffffcd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      result0 = ChoicesMessage(
          id = id ?: throw missingProperty("id", "id", reader),
          content = content ?: throw missingProperty("content", "choices", reader),
          inReplyToMessageId = inReplyToMessageId,
          channelAddressIdentifier = channelAddressIdentifier,
          routingAttributes = nullablePayload
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ChoicesMessage> = this.constructorRef ?:
          ChoicesMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          ChoicesFormat::class.java, Message::class.java, String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { this.constructorRef = it }
      // Arguments follow the parameter types looked up above. The null in fourth place is the
      // inReplyToMessage argument, replaced by its default because bit 3 is set, and the final
      // null fills the DefaultConstructorMarker parameter.
      result0 = localConstructor.newInstance( 
          id ?: throw missingProperty("id", "id", reader),
          inReplyToMessageId,
          content ?: throw missingProperty("content", "choices", reader),
          null,
          channelAddressIdentifier,
          nullablePayload,
          mask0,
          null
      )
    }
    // Runs after either branch, so a JSON value overrides whatever the class initialises this
    // property to.
    if (isNewMessagingSession_isSet) {
      result0.isNewMessagingSession = isNewMessagingSession 
    }
    return result0
  }

  override fun toJson(writer: JsonWriter, value_: ChoicesMessage?) {
    // Only non-null values are accepted; to write null, callers must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in options order; whether null values appear depends on
    // the writer's null settings.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
    writer.name("choices")
    choicesFormatAdapter.toJson(writer, value_.content)
    writer.name("channelAddressIdentifier")
    nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
    writer.name("routingAttributes")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
    writer.name("isNewMessagingSession")
    nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for
   * "Message.ChoicesMessage" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Message.ChoicesMessage").append(')') }
}

/*
 * Converts Message.FormMessage to and from JSON with Moshi, with its FormFormat content under the
 * key "form". fromJson walks the object once, keeping each known key in a local and skipping
 * others, and fails if id or form is null or absent. A bitmask records which of the three
 * defaulted constructor arguments arrived and decides between the plain constructor and a
 * reflectively found defaults constructor that is cached on the adapter. isNewMessagingSession is
 * applied to the built object only when its key was read, and toJson writes all six keys back in
 * the same order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.FormMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class Message_FormMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormMessage>() {

  /**
   * Positions in this list are the numbers matched by the when in fromJson, so adding or
   * reordering keys means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "inReplyToMessageId",
      "form",
      "channelAddressIdentifier",
      "routingAttributes",
      "isNewMessagingSession",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "inReplyToMessageId",
  )

  /**
   * Asked for under the property name content even though the JSON key is "form".
   */
  private val formFormatAdapter: JsonAdapter<FormFormat> = moshi.adapter(
      FormFormat::class.java,
      emptySet(),
      "content",
  )

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
      Types.newParameterizedType(
          Map::class.java,
          String::class.java,
          Any::class.java,
      ),
      emptySet(),
      "routingAttributes",
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(),
      "isNewMessagingSession",
  )

  /**
   * Written only by the reflective branch in fromJson; the direct-constructor path never needs it.
   */
  @Volatile
  private var constructorRef: Constructor<FormMessage>? = null

  @Suppress(
      "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
  )
  override fun fromJson(reader: JsonReader): FormMessage {
    // Each defaulted argument read clears its parameter's bit in mask0: 0xfffffffd clears bit 1,
    // 0xffffffef bit 4 and 0xffffffdf bit 5. A set bit left at the end makes the defaults
    // constructor use that argument's default.
    var result0: FormMessage?
    var mask0 = -1
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: FormFormat? = null
    var channelAddressIdentifier: String? = null
    var nullablePayload: Map<String, Any?>? = null
    var isNewMessagingSession: Boolean? = null
    // Distinguishes a missing key from an explicit null, because both leave isNewMessagingSession
    // null.
    var isNewMessagingSession_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys never fail parsing; their values, however deeply nested, are
          // discarded.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Only explicit nulls reach this throw; an absent id is reported later with
          // missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "id",
              "id",
              reader,
          )
        }
        1 -> {
          inReplyToMessageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A form that is present but null fails at once with unexpectedNull, naming both content
          // and "form".
          content = formFormatAdapter.fromJson(reader)
              ?: throw unexpectedNull(
                  "content",
                  "form",
                  reader,
              )
        }
        3 -> {
          channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        4 -> {
          nullablePayload = nullableMapOfStringAnyAdapter.fromJson(reader)
          // The stored map may be null if the JSON value was null, yet the key still counts as
          // given.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        5 -> {
          isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
          isNewMessagingSession_isSet = true
        }
      }
    }
    reader.endObject()
    // Equal to 0xffffffcd only when inReplyToMessageId, channelAddressIdentifier and
    // routingAttributes were all read. Otherwise, for example with only id and form present, mask0
    // stays -1 and the reflective branch lets all three take their defaults.
    if (mask0 == 0xffffffcd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result0 = FormMessage(
          id = id ?: throw missingProperty(
              "id",
              "id",
              reader,
          ),
          content = content ?: throw missingProperty(
              "content",
              "form",
              reader,
          ),
          inReplyToMessageId = inReplyToMessageId,
          channelAddressIdentifier = channelAddressIdentifier,
          routingAttributes = nullablePayload,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress(
          "DEPRECATION",
      )
      // The parameter list is the class's constructor arguments followed by one Int mask and a
      // DefaultConstructorMarker, which is the shape of Kotlin's synthetic defaults constructor.
      val localConstructor: Constructor<FormMessage> = this.constructorRef ?: FormMessage::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          FormFormat::class.java,
          Message::class.java,
          String::class.java,
          Map::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java,
      ).also { this.constructorRef = it }
      // newInstance wraps exceptions thrown by the constructor in InvocationTargetException.
      result0 = localConstructor.newInstance(
          /* id = */ id ?: throw missingProperty(
              "id",
              "id",
              reader,
          ),
          inReplyToMessageId,
          /* content = */ content ?: throw missingProperty(
              "content",
              "form",
              reader,
          ),
          /* inReplyToMessage = */ null,
          /* channelAddressIdentifier = */ channelAddressIdentifier,
          /* routingAttributes = */ nullablePayload,
          /* mask1 = */ mask0,
          /* constructorMarker = */ null,
      )
    }
    // An explicit null here overwrites any initial value the class gives the property.
    if (isNewMessagingSession_isSet) {
      result0.isNewMessagingSession = isNewMessagingSession
    }
    return result0
  }

  override fun toJson(writer: JsonWriter, value_: FormMessage?) {
    // Only non-null values are accepted; to write null, callers must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
    // Matches the "form" key read in fromJson, so the written JSON round-trips through this
    // adapter.
    writer.name("form")
    formFormatAdapter.toJson(writer, value_.content)
    writer.name("channelAddressIdentifier")
    nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
    writer.name("routingAttributes")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
    writer.name("isNewMessagingSession")
    nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
    writer.endObject()
  }

  /**
   * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for "Message.FormMessage" and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("Message.FormMessage").append(')')
  }
}

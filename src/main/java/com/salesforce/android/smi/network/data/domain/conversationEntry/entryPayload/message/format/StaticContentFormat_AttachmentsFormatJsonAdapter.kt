/*
 * Converts AttachmentsFormat values to and from JSON objects with the keys text, attachments and
 * attachmentType, handing each value to a Moshi adapter that is obtained once in the constructor.
 * While reading, mask0 records whether attachmentType appeared. If it did, the class constructor
 * is called directly; otherwise a default-arguments constructor, found by reflection and cached in
 * constructorRef, supplies the default. Writing always emits the three keys in that order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StaticContentFormat_AttachmentsFormatJsonAdapter(moshi: Moshi) :
  JsonAdapter<StaticContentFormat.AttachmentsFormat>() {
  /**
   * The position of each name is what selectName returns below: 0 for text, 1 for attachments, 2
   * for attachmentType, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "attachments",
      "attachmentType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val listOfFileAssetAdapter: JsonAdapter<List<FileAsset>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileAsset::class.java), emptySet(),
      "attachments")

  private val attachmentTypeAdapter: JsonAdapter<AttachmentType> =
      moshi.adapter(AttachmentType::class.java, emptySet(), "attachmentType")

  @Volatile
  private var constructorRef: Constructor<StaticContentFormat.AttachmentsFormat>? = null

  /**
   * Capacity 59 is the exact length: 21 for the prefix, 37 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("StaticContentFormat.AttachmentsFormat").append(')') }

  override fun fromJson(reader: JsonReader): StaticContentFormat.AttachmentsFormat {
    var text: String? = null
    var attachments: List<FileAsset>? = null
    var attachmentType: AttachmentType? = null
    // Starts with all bits set. Bit 2 (value 4) stands for attachmentType and is cleared once that
    // key is read, so after a read that includes attachmentType, mask0 equals 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted here and leaves text null.
          text = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // An attachments key present with a null value fails at once with a JsonDataException; a
          // missing key fails only after the loop, as a missing property.
          attachments = listOfFileAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments",
              "attachments", reader)
        }
        2 -> {
          attachmentType = attachmentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachmentType",
              "attachmentType", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader stays positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with attachments and attachmentType clears bit 2, so mask0 is 0xfffffffb
    // and the plain constructor runs with attachmentType known to be non-null.
    return if (mask0 == 0xfffffffb.toInt()) {
      StaticContentFormat.AttachmentsFormat(
          text = text,
          attachments = attachments ?: throw Util.missingProperty("attachments", "attachments",
              reader),
          attachmentType = attachmentType!!
      )
    } else {
      // Reaching here means attachmentType never appeared, so mask0 is still -1 and the synthetic
      // constructor, which takes the mask plus a marker, uses the default declared for
      // attachmentType.
      val localConstructor: Constructor<StaticContentFormat.AttachmentsFormat> =
          this.constructorRef ?:
          StaticContentFormat.AttachmentsFormat::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, AttachmentType::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it  }
      // The trailing null fills the DefaultConstructorMarker parameter.
      localConstructor.newInstance(
          text,
          attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
          attachmentType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StaticContentFormat.AttachmentsFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    // When text is null, whether the key appears in the output depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("attachments")
    listOfFileAssetAdapter.toJson(writer, value_.attachments)
    writer.name("attachmentType")
    attachmentTypeAdapter.toJson(writer, value_.attachmentType)
    writer.endObject()
  }
}

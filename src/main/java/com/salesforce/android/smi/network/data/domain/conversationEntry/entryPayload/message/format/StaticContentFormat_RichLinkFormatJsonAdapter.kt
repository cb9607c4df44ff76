/*
 * Converts RichLinkFormat values to and from JSON objects with the keys image, linkItem and text.
 * fromJson reads each recognised key through its own Moshi adapter and skips all others. It builds
 * the object only after the closing brace, once it can check that both image and linkItem were
 * seen. toJson writes the three keys back in a fixed order, and there is no default-argument path,
 * so image and linkItem must always be supplied.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StaticContentFormat_RichLinkFormatJsonAdapter(moshi: Moshi) :
  JsonAdapter<StaticContentFormat.RichLinkFormat>() {
  /**
   * selectName returns 0 for image, 1 for linkItem, 2 for text and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "linkItem", "text")

  private val richLinkImageAdapter: JsonAdapter<FileAsset.ImageAsset.RichLinkImage> =
      moshi.adapter(FileAsset.ImageAsset.RichLinkImage::class.java, emptySet(), "image")

      private val linkItemAdapter: JsonAdapter<LinkItem> = moshi.adapter(LinkItem::class.java,
      emptySet(), "linkItem")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * 56 = 21 for the prefix + 34 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("StaticContentFormat.RichLinkFormat").append(')') }

  override fun fromJson(reader: JsonReader): StaticContentFormat.RichLinkFormat {
    var image: FileAsset.ImageAsset.RichLinkImage? = null
    var linkItem: LinkItem? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null image is an error at once, unlike text, which accepts null.
          image = richLinkImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
              "image", reader)
        }
        1 -> {
          linkItem = linkItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkItem",
              "linkItem", reader)
        }
        2 -> {
          text = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps unknown keys from stopping the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value. Example: {"linkItem":{...},"text":null} has no image,
    // so missingProperty throws for image before linkItem is checked.
    return StaticContentFormat.RichLinkFormat(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        linkItem = linkItem ?: throw Util.missingProperty("linkItem", "linkItem", reader),
        text = text
    )
  }

  override fun toJson(writer: JsonWriter, value_: StaticContentFormat.RichLinkFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    richLinkImageAdapter.toJson(writer, value_.image)
    writer.name("linkItem")
    linkItemAdapter.toJson(writer, value_.linkItem)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}

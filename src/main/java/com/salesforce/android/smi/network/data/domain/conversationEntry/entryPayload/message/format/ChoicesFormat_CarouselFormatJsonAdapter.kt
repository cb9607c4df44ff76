/*
 * Converts a carousel choices format to and from a JSON object with two keys, "items" and
 * "images". Each list is handed to an element adapter that Moshi looks up once, when this adapter
 * is built. fromJson scans the names in any order and skips any name it does not recognise. It
 * builds the result only after the closing brace, so both keys must be present and non-null.
 * toJson writes the same two keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChoicesFormat_CarouselFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChoicesFormat.CarouselFormat>() {
  /**
   * The position of each name sets the index that selectName returns: 0 is "items" and 1 is
   * "images". Reordering these names without changing the when branches would put each list into
   * the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "images")

  private val listOfTitleItemWithInteractionsAdapter:
      JsonAdapter<List<TitleItem.TitleItemWithInteractions>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TitleItem.TitleItemWithInteractions::class.java), emptySet(), "items")

  private val listOfCarouselImageAdapter: JsonAdapter<List<FileAsset.ImageAsset.CarouselImage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FileAsset.ImageAsset.CarouselImage::class.java), emptySet(), "images")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): ChoicesFormat.CarouselFormat {
    // Both values start as null so that, after the loop, a null still left means the key never
    // appeared. An explicit JSON null is a different case and is rejected inside the loop.
    var items: List<TitleItem.TitleItemWithInteractions>? = null
    var images: List<FileAsset.ImageAsset.CarouselImage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "items" fails at once. If the key is repeated, each later list
        // overwrites the earlier one, so the last list wins.
        0 -> items = listOfTitleItemWithInteractionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        1 -> images = listOfCarouselImageAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("images", "images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well as the name so the reader lands on the next name. For
          // example, {"items":[],"x":{"a":1},"images":[]} parses with "x" ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so when both keys are absent the error names
    // "items".
    return ChoicesFormat.CarouselFormat(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChoicesFormat.CarouselFormat?) {
    // This adapter cannot write null itself; a caller that needs a JSON null must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfTitleItemWithInteractionsAdapter.toJson(writer, value_.items)
    writer.name("images")
    listOfCarouselImageAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ChoicesFormat.CarouselFormat").append(')') }
}

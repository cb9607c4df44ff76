/*
 * Reads and writes a displayable options choices format as a JSON object holding an "optionItems"
 * list and a "text" string. The list adapter and the string adapter are resolved from Moshi once,
 * at construction, and reused on every call. fromJson collects the two values whatever order they
 * arrive in and ignores unrecognised keys. The result is constructed after the object closes, and
 * the call fails if either value is absent or explicitly null. toJson always emits optionItems
 * before text.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChoicesFormat_DisplayableOptionsFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChoicesFormat.DisplayableOptionsFormat>() {
  /**
   * The index of each name here must match the when branches in fromJson: 0 assigns the option
   * list and 1 assigns the text.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optionItems", "text")

  private val listOfTypedOptionItemAdapter: JsonAdapter<List<OptionItem.TypedOptionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionItem.TypedOptionItem::class.java),
      emptySet(), "optionItems")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): ChoicesFormat.DisplayableOptionsFormat {
    var optionItems: List<OptionItem.TypedOptionItem>? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null list is rejected here with the JSON path. A key that is simply absent
        // is reported only after the loop.
        0 -> optionItems = listOfTypedOptionItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optionItems", "optionItems", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unknown value keeps the reader aligned, so extra fields added by the
          // server do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The non-null checks run in argument order, so a payload missing both keys reports
    // "optionItems" first.
    return ChoicesFormat.DisplayableOptionsFormat(
        optionItems = optionItems ?: throw Util.missingProperty("optionItems", "optionItems", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChoicesFormat.DisplayableOptionsFormat?) {
    // Null input is refused rather than written as JSON null; wrap the adapter with nullSafe()
    // when null must round-trip.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optionItems")
    listOfTypedOptionItemAdapter.toJson(writer, value_.optionItems)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ChoicesFormat.DisplayableOptionsFormat")
      .append(')') }
}

/*
 * Serialises the selections response format, a JSON object whose single key "selectedOptions"
 * holds a list of selected option items. An element adapter resolved from Moshi at construction
 * does the per-item work, and this class handles only the surrounding object. fromJson ignores any
 * other keys. It fails if "selectedOptions" is absent or null, so a parsed value always carries a
 * list, though that list may be empty. toJson writes that one key and closes the object.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChoicesResponseFormat_ChoicesResponseSelectionsFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChoicesResponseFormat.ChoicesResponseSelectionsFormat>() {
  /**
   * With one name in the table, selectName can return only 0 for "selectedOptions" or -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selectedOptions")

  private val listOfSelectionsOptionItemAdapter: JsonAdapter<List<OptionItem.SelectionsOptionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionItem.SelectionsOptionItem::class.java),
      emptySet(), "selectedOptions")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): ChoicesResponseFormat.ChoicesResponseSelectionsFormat {
    var selectedOptions: List<OptionItem.SelectionsOptionItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once. An empty array is accepted and produces an empty list.
        0 -> selectedOptions = listOfSelectionsOptionItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectedOptions", "selectedOptions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped completely. For example,
          // {"selectedOptions":[],"formatType":"Selections"} parses with the formatType entry
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, selectedOptions is still null here and missingProperty throws
    // with the reader's path.
    return ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
        selectedOptions = selectedOptions ?: throw Util.missingProperty("selectedOptions",
        "selectedOptions", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: ChoicesResponseFormat.ChoicesResponseSelectionsFormat?) {
    // Null is refused instead of being written; callers that need JSON null must go through
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectedOptions")
    // The list is delegated whole, so an empty list is written as [].
    listOfSelectionsOptionItemAdapter.toJson(writer, value_.selectedOptions)
    writer.endObject()
  }

  public override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("ChoicesResponseFormat.ChoicesResponseSelectionsFormat")
      .append(')') }
}

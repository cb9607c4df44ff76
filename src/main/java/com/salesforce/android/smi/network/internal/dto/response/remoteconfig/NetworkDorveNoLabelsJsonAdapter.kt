/*
 * Reads and writes NetworkDorveNoLabels as a JSON object with one display key, using Moshi's
 * string adapter for the value. fromJson ignores every other key and fails if display is missing
 * or null; toJson writes only display.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkDorveNoLabelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkDorveNoLabels>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "display")

  override fun fromJson(reader: JsonReader): NetworkDorveNoLabels {
    var display: String? = null
    reader.beginObject()
    // For input such as {"display":"Name","extra":1}, display is read at index 0 and extra is
    // skipped at -1, giving NetworkDorveNoLabels(display = "Name").
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> display = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("display", "display", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no display key, such as {}, throws a missing-property error here instead of
    // producing an empty label.
    return NetworkDorveNoLabels(
        display = display ?: throw Util.missingProperty("display", "display", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkDorveNoLabels?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display")
    stringAdapter.toJson(writer, value_.display)
    writer.endObject()
  }

  /**
   * 42 = 21 for "GeneratedJsonAdapter(" + 20 for "NetworkDorveNoLabels" + 1 for ')'.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NetworkDorveNoLabels").append(')') }
}

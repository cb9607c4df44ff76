/*
 * Converts JSON objects to and from NetworkDorveNoField.Default using Moshi, in the same way as
 * the choice-list adapter but with a type key in place of choiceListId. fromJson collects each
 * recognized key into a local and skips unknown keys. It then checks that the five required values
 * were seen before constructing the object. toJson writes the six properties in the options order,
 * asking the type delegate to write the field type.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkDorveNoField_DefaultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkDorveNoField.Default>() {
  /**
   * Position in this list is the number each fromJson branch matches, with type at index 3 and
   * maxLength at 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "order", "labels", "type",
      "required", "maxLength")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val nullableNetworkDorveNoLabelsAdapter: JsonAdapter<NetworkDorveNoLabels?> =
      moshi.adapter(NetworkDorveNoLabels::class.java, emptySet(), "labels")

  /**
   * Looked up from Moshi rather than written here, so the JSON form of type is whatever that
   * adapter reads and writes.
   */
  private val networkDorveNoFieldTypeAdapter: JsonAdapter<NetworkDorveNoFieldType> =
      moshi.adapter<NetworkDorveNoFieldType>(NetworkDorveNoFieldType::class.java, emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "required")

  override fun fromJson(reader: JsonReader): NetworkDorveNoField.Default {
    var name: String? = null
    var order: Int? = null
    var labels: NetworkDorveNoLabels? = null
    var type: NetworkDorveNoFieldType? = null
    var required: Boolean? = null
    var maxLength: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index from options, or -1 for a key not listed. That key
      // is then skipped with its whole value, so nested objects or arrays do not break the loop.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        2 -> labels = nullableNetworkDorveNoLabelsAdapter.fromJson(reader)
        // A JSON null for type is rejected at once with an unexpected-null error, while a missing
        // type key is only caught when the object is built.
        3 -> type = networkDorveNoFieldTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        4 -> required = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("required", "required", reader)
        5 -> maxLength = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maxLength", "maxLength", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworkDorveNoField.Default(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        labels = labels,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        required = required ?: throw Util.missingProperty("required", "required", reader),
        maxLength = maxLength ?: throw Util.missingProperty("maxLength", "maxLength", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkDorveNoField.Default?) {
    // Writing null is refused here; callers that may hold null need the nullSafe wrapper named in
    // the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("labels")
    nullableNetworkDorveNoLabelsAdapter.toJson(writer, value_.labels)
    writer.name("type")
    networkDorveNoFieldTypeAdapter.toJson(writer, value_.type)
    writer.name("required")
    booleanAdapter.toJson(writer, value_.required)
    writer.name("maxLength")
    intAdapter.toJson(writer, value_.maxLength)
    writer.endObject()
  }

  /**
   * 49 is the exact length: 21 for "GeneratedJsonAdapter(", 27 for "NetworkDorveNoField.Default",
   * 1 for ')'.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NetworkDorveNoField.Default").append(')') }
}

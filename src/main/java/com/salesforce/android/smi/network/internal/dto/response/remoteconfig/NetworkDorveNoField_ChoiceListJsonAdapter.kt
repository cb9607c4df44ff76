/*
 * Converts JSON objects to and from NetworkDorveNoField.ChoiceList using Moshi. fromJson matches
 * each key against a fixed options table and hands the value to a delegate adapter built once from
 * the supplied Moshi. It builds the object only after the closing brace, so every required key is
 * checked at the end. toJson writes all six properties back in the options order.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkDorveNoField_ChoiceListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkDorveNoField.ChoiceList>() {
  /**
   * The when branches in fromJson match on positions in this list, so inserting or reordering a
   * name shifts every branch number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "order", "labels", "required",
      "maxLength", "choiceListId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by order and maxLength, as stringAdapter is shared by name and choiceListId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "order")

  private val nullableNetworkDorveNoLabelsAdapter: JsonAdapter<NetworkDorveNoLabels?> =
      moshi.adapter(NetworkDorveNoLabels::class.java, emptySet(), "labels")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "required")

  override fun fromJson(reader: JsonReader): NetworkDorveNoField.ChoiceList {
    // Every property starts null so an unseen key can be told apart from one that was read; a
    // repeated key simply overwrites the earlier value.
    var name: String? = null
    var order: Int? = null
    var labels: NetworkDorveNoLabels? = null
    var required: Boolean? = null
    var maxLength: Int? = null
    var choiceListId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        // Labels is the one optional property: an absent key and a JSON null both leave it null.
        2 -> labels = nullableNetworkDorveNoLabelsAdapter.fromJson(reader)
        3 -> required = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("required", "required", reader)
        4 -> maxLength = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maxLength", "maxLength", reader)
        5 -> choiceListId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("choiceListId", "choiceListId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so an object holding only name and order fails at required
    // with a missing-property error.
    return NetworkDorveNoField.ChoiceList(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        labels = labels,
        required = required ?: throw Util.missingProperty("required", "required", reader),
        maxLength = maxLength ?: throw Util.missingProperty("maxLength", "maxLength", reader),
        choiceListId = choiceListId ?: throw Util.missingProperty("choiceListId", "choiceListId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkDorveNoField.ChoiceList?) {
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
    writer.name("required")
    booleanAdapter.toJson(writer, value_.required)
    writer.name("maxLength")
    intAdapter.toJson(writer, value_.maxLength)
    writer.name("choiceListId")
    stringAdapter.toJson(writer, value_.choiceListId)
    writer.endObject()
  }

  /**
   * Capacity 52 is 21 for "GeneratedJsonAdapter(", 30 for "NetworkDorveNoField.ChoiceList" and 1
   * for ')'.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("NetworkDorveNoField.ChoiceList").append(')') }
}

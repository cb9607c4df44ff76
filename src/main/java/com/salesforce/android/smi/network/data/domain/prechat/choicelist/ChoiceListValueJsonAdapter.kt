/*
 * Reads and writes ChoiceListValue as a JSON object with five required fields: an int order, three
 * strings and a boolean default flag. fromJson collects each field into a nullable local, matched
 * by index into the options table. It constructs the value only after the object closes, so key
 * order in the input does not matter and a repeated key keeps its last value. A JSON null for any
 * field raises unexpectedNull and an absent one raises missingProperty. toJson emits the fields in
 * declaration order.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChoiceListValueJsonAdapter(moshi: Moshi) : JsonAdapter<ChoiceListValue>() {
    /**
     * Positions 0 to 4 must match the when branches in fromJson; reordering one without the other
     * swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order",
            "choiceListValueName",
            "choiceListValueId",
            "isDefaultValue",
            "label")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "order")

    /**
     * One string adapter handles name, id and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "choiceListValueName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "isDefaultValue")

    /**
     * Example: {"order":2,"label":"A"} leaves choiceListValueName null, so construction throws
     * missingProperty for it, the first absent field checked.
     */
    override fun fromJson(reader: JsonReader): ChoiceListValue {
        reader.beginObject()
        var order: Int? = null
        var choiceListValueName: String? = null
        var choiceListValueId: String? = null
        var isDefaultValue: Boolean? = null
        var label: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                1 ->
                    choiceListValueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListValueName", "choiceListValueName", reader)
                2 ->
                    choiceListValueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListValueId", "choiceListValueId", reader)
                3 ->
                    isDefaultValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefaultValue", "isDefaultValue", reader)
                4 ->
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped rather than rejected, so added fields do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChoiceListValue(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                choiceListValueName = choiceListValueName ?: throw Util.missingProperty("choiceListValueName", "choiceListValueName", reader),
                choiceListValueId = choiceListValueId ?: throw Util.missingProperty("choiceListValueId", "choiceListValueId", reader),
                isDefaultValue = isDefaultValue ?: throw Util.missingProperty("isDefaultValue", "isDefaultValue", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    /**
     * A null value throws here; the nullSafe wrapper is needed to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ChoiceListValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("choiceListValueName")
        stringAdapter.toJson(writer, value_.choiceListValueName)
        writer.name("choiceListValueId")
        stringAdapter.toJson(writer, value_.choiceListValueId)
        writer.name("isDefaultValue")
        booleanAdapter.toJson(writer, value_.isDefaultValue)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ChoiceListValue"})"
}

/*
 * Maps a NetworkChoiceListValues to and from a JSON object with five keys: order (an integer),
 * isDefaultValue (a boolean) and three strings. Three adapters are fetched from Moshi once, at
 * construction, one per value type. The string adapter is shared by choiceListValueName,
 * choiceListValueId and label. fromJson fills nullable locals as keys arrive in any order, and the
 * constructor call at the end rejects any key that never appeared. toJson writes all five keys in
 * declaration order.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("SuspiciousEqualsCombination")
public class NetworkChoiceListValuesJsonAdapter(moshi: Moshi) :
        JsonAdapter<NetworkChoiceListValues>() {
    /**
     * Positions 0 to 4 drive the when branches in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "choiceListValueName",
            "choiceListValueId", "isDefaultValue", "label")

    /**
     * This adapter is fetched for the primitive int type, matching the non-null Int property
     * order.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "choiceListValueName")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDefaultValue")

    /**
     * 45 is 21 for "GeneratedJsonAdapter(", plus 23 for "NetworkChoiceListValues", plus 1 for ")".
     */
    public override fun toString(): String = buildString(
            45
    ) {
        append("GeneratedJsonAdapter(").append("NetworkChoiceListValues").append(')')
    }

    public override fun fromJson(reader: JsonReader): NetworkChoiceListValues {
        // Each local stays null until its key is read. A null that remains is turned into a
        // missing-property error by the constructor call below.
        var order: Int? = null
        var choiceListValueName: String? = null
        var choiceListValueId: String? = null
        var isDefaultValue: Boolean? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, "order":null throws here, naming the field, before any remaining
                // keys are read. A repeated key simply overwrites the earlier value.
                0 -> order = intAdapter.fromJson(reader) ?:throw Util.unexpectedNull("order", "order", reader)
                1 -> choiceListValueName = stringAdapter.fromJson(reader) ?:throw Util.unexpectedNull("choiceListValueName", "choiceListValueName", reader)
                2 -> choiceListValueId = stringAdapter.fromJson(reader) ?:throw Util.unexpectedNull("choiceListValueId", "choiceListValueId", reader)
                3 -> isDefaultValue = booleanAdapter.fromJson(reader) ?:throw Util.unexpectedNull("isDefaultValue", "isDefaultValue", reader)
                4 -> label = stringAdapter.fromJson(reader) ?:throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so the name must be
                    // skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five keys are required. The named arguments are evaluated in order, so the first
        // absent key in this list is the one reported. For an object lacking only label, this
        // throws on label after the other four pass.
        return NetworkChoiceListValues(
                order = order ?: throw Util.missingProperty("order", "order", reader),
                choiceListValueName = choiceListValueName ?: throw Util.missingProperty("choiceListValueName", "choiceListValueName", reader),
                choiceListValueId = choiceListValueId ?: throw Util.missingProperty("choiceListValueId", "choiceListValueId", reader),
                isDefaultValue = isDefaultValue ?: throw Util.missingProperty("isDefaultValue", "isDefaultValue", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader)
                )
    }

    /**
     * No per-field null checks are needed here, because all five properties are non-null types;
     * only value itself is checked.
     */
    public override fun toJson(writer: JsonWriter, value: NetworkChoiceListValues?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("choiceListValueName")
        stringAdapter.toJson(writer, value.choiceListValueName)
        writer.name("choiceListValueId")
        stringAdapter.toJson(writer, value.choiceListValueId)
        writer.name("isDefaultValue")
        booleanAdapter.toJson(writer, value.isDefaultValue)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}

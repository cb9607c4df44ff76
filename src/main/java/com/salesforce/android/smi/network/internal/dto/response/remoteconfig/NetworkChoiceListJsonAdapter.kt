/*
 * Converts between a JSON object with the keys choiceListId and choiceListValues and a
 * NetworkChoiceList, in both directions, through Moshi. fromJson matches each key against options
 * and hands its value to either a string adapter or a list adapter. Both adapters are obtained
 * from the Moshi instance once, at construction. The result is built only after the object closes.
 * toJson writes the same two keys in a fixed order. Both keys are required, and neither may be
 * JSON null.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("SuspiciousEqualsCombination")
internal class NetworkChoiceListJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkChoiceList>() {
    /**
     * The index order here is what the when branches in fromJson rely on: 0 is choiceListId and 1
     * is choiceListValues.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choiceListId", "choiceListValues")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "choiceListId")

    /**
     * The list adapter delegates each element to whatever adapter Moshi resolves for
     * NetworkChoiceListValues.
     */
    private val listOfNetworkChoiceListValuesAdapter:
        JsonAdapter<List<NetworkChoiceListValues>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            NetworkChoiceListValues::class.java), emptySet(), "choiceListValues")

    /**
     * 39 is the exact length of the built text: 21 for "GeneratedJsonAdapter(", 17 for
     * "NetworkChoiceList" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(
            39
    ) {
        append("GeneratedJsonAdapter(").append("NetworkChoiceList").append(')')
    }

    public override fun fromJson(reader: JsonReader): NetworkChoiceList {
        var choiceListId: String? = null
        var choiceListValues: List<NetworkChoiceListValues>? = null
        reader.beginObject()
        // A key seen twice keeps its last value. An explicit JSON null throws at once, rather than
        // waiting for the missing-key check below.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> choiceListId = stringAdapter.fromJson(reader) ?:throw Util.unexpectedNull("choiceListId", "choiceListId", reader)
                1 -> choiceListValues = listOfNetworkChoiceListValuesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("choiceListValues", "choiceListValues", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so both the name and then
                    // its value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported here, only after the whole object has been read and closed.
        return NetworkChoiceList(
                choiceListId = choiceListId ?: throw Util.missingProperty("choiceListId", "choiceListId", reader),
                choiceListValues = choiceListValues ?: throw Util.missingProperty("choiceListValues", "choiceListValues", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value: NetworkChoiceList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choiceListId")
        stringAdapter.toJson(writer, value.choiceListId)
        writer.name("choiceListValues")
        listOfNetworkChoiceListValuesAdapter.toJson(writer, value.choiceListValues)
        writer.endObject()
    }
}

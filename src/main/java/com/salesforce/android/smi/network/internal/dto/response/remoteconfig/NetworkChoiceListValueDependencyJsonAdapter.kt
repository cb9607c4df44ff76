/*
 * Reads and writes a NetworkChoiceListValueDependency as a JSON object with two string keys,
 * parentChoiceListValueId and childChoiceListValueId. One string adapter, fetched from Moshi at
 * construction, serves both fields. fromJson collects values into nullable locals while walking
 * the object. It checks for missing keys only after endObject. toJson writes parent first, then
 * child.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("SuspiciousEqualsCombination")
public class NetworkChoiceListValueDependencyJsonAdapter(moshi: Moshi) :
        JsonAdapter<NetworkChoiceListValueDependency>() {
    /**
     * Positions 0 and 1 map to the parent and child branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("parentChoiceListValueId", "childChoiceListValueId")

    /**
     * This adapter is shared by both fields, even though it is looked up under the parent field's
     * name.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "parentChoiceListValueId")

    /**
     * 54 is 21 for "GeneratedJsonAdapter(", plus 32 for "NetworkChoiceListValueDependency", plus 1
     * for ")".
     */
    public override fun toString(): String = buildString(
            54
    ) {
        append("GeneratedJsonAdapter(").append("NetworkChoiceListValueDependency").append(')')
    }

    public override fun fromJson(reader: JsonReader): NetworkChoiceListValueDependency {
        var parentChoiceListValueId: String? = null
        var childChoiceListValueId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"parentChoiceListValueId":"a","extra":1,"childChoiceListValueId":"b"},
            // selectName yields 0, then -1, then 1. The result is parent "a" and child "b", so key
            // order in the input does not matter.
            when (reader.selectName(options)) {
                0 -> parentChoiceListValueId = stringAdapter.fromJson(reader) ?:throw Util.unexpectedNull("parentChoiceListValueId", "parentChoiceListValueId", reader)
                1 -> childChoiceListValueId = stringAdapter.fromJson(reader) ?:throw Util.unexpectedNull("childChoiceListValueId", "childChoiceListValueId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed because selectName does not consume an unmatched name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either ID missing from the object throws here. A present but null ID has already thrown
        // inside the loop.
        return NetworkChoiceListValueDependency(
                parentChoiceListValueId = parentChoiceListValueId ?: throw Util.missingProperty("parentChoiceListValueId", "parentChoiceListValueId", reader),
                childChoiceListValueId = childChoiceListValueId ?: throw Util.missingProperty("childChoiceListValueId", "childChoiceListValueId", reader)
                )
    }

    /**
     * Keys are always written in the same order. A null value throws instead of producing JSON
     * null, so nullable output needs the nullSafe() wrapper.
     */
    public override fun toJson(writer: JsonWriter, value: NetworkChoiceListValueDependency?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentChoiceListValueId")
        stringAdapter.toJson(writer, value.parentChoiceListValueId)
        writer.name("childChoiceListValueId")
        stringAdapter.toJson(writer, value.childChoiceListValueId)
        writer.endObject()
    }
}

/*
 * Converts ChoiceListValueDependency to and from a JSON object with two required string fields.
 * fromJson matches each key against the options table and keeps the last value seen for a repeated
 * key. It skips unknown keys and builds the object only after the closing brace, so a missing
 * field fails with missingProperty while an explicit null fails with unexpectedNull. toJson writes
 * both fields in a fixed order and rejects a null value unless the adapter is wrapped with
 * nullSafe.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChoiceListValueDependencyJsonAdapter(moshi: Moshi) : JsonAdapter<ChoiceListValueDependency>() {
    /**
     * Index order here decides the when branches below: 0 is the parent id, 1 the child id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parentChoiceListValueId", "childChoiceListValueId")

    /**
     * Shared by both id fields, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "parentChoiceListValueId")

    override fun fromJson(reader: JsonReader): ChoiceListValueDependency {
        reader.beginObject()
        var parentChoiceListValueId: String? = null
        var childChoiceListValueId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    parentChoiceListValueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentChoiceListValueId", "parentChoiceListValueId", reader)
                1 ->
                    childChoiceListValueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childChoiceListValueId", "childChoiceListValueId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue after skipName discards the unmatched value so the loop stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChoiceListValueDependency(
                parentChoiceListValueId = parentChoiceListValueId ?: throw Util.missingProperty("parentChoiceListValueId", "parentChoiceListValueId", reader),
                childChoiceListValueId = childChoiceListValueId ?: throw Util.missingProperty("childChoiceListValueId", "childChoiceListValueId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChoiceListValueDependency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentChoiceListValueId")
        stringAdapter.toJson(writer, value_.parentChoiceListValueId)
        writer.name("childChoiceListValueId")
        stringAdapter.toJson(writer, value_.childChoiceListValueId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ChoiceListValueDependency"})"
}

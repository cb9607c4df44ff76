/*
 * Converts a terms-and-conditions JSON object to and from NetworkTermsAndConditions. Three Moshi
 * child adapters split the work: a non-null Boolean for the enabled flag, a boxed nullable Boolean
 * for the required flag, and a nullable String for the label. fromJson accepts keys in any order
 * and skips unknown ones. Only the enabled flag is enforced: if it is null or absent, the call
 * throws, while the other two fields simply stay null. toJson writes all three keys in a fixed
 * order.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkTermsAndConditionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkTermsAndConditions>() {

    /**
     * Indices 0, 1 and 2 from selectName map to these names in this order and must match the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isTermsAndConditionsEnabled", "isTermsAndConditionsRequired", "label")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(),"isTermsAndConditionsEnabled")

    /**
     * javaObjectType asks for the boxed Boolean type, so this adapter can return null instead of
     * treating the value as a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi
        .adapter(Boolean::class.javaObjectType, emptySet(), "isTermsAndConditionsRequired")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): NetworkTermsAndConditions {

        // The enabled flag is held as nullable only so that its absence can be detected; it is
        // unwrapped when the result is built.
        var isTermsAndConditionsEnabled: Boolean? = null
        var isTermsAndConditionsRequired: Boolean? = null
        var label: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    isTermsAndConditionsEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isTermsAndConditionsEnabled",
                            "isTermsAndConditionsEnabled",
                            reader
                        )
                // A JSON null and a missing key both leave this field null without raising an
                // error.
                1 -> isTermsAndConditionsRequired = nullableBooleanAdapter.fromJson(reader)

                2 -> label = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"label":"Accept"} throws missingProperty because the enabled flag is absent,
        // while {"isTermsAndConditionsEnabled":true} yields required = null and label = null.
        return NetworkTermsAndConditions(
            isTermsAndConditionsEnabled = isTermsAndConditionsEnabled ?: throw Util.missingProperty(
                "isTermsAndConditionsEnabled",
                "isTermsAndConditionsEnabled",
                reader
            ),
            isTermsAndConditionsRequired = isTermsAndConditionsRequired,
            label = label
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkTermsAndConditions?) {
        // Null is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isTermsAndConditionsEnabled")
        booleanAdapter.toJson(writer, value.isTermsAndConditionsEnabled)
        writer.name("isTermsAndConditionsRequired")
        nullableBooleanAdapter.toJson(writer, value.isTermsAndConditionsRequired)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NetworkTermsAndConditions").append(')')
    }
}

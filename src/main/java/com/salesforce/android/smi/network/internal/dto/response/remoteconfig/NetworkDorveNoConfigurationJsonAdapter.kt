/*
 * Converts NetworkDorveNoConfiguration to and from a JSON object with Moshi's streaming API.
 * Adapters are fetched once at construction and reused in both directions. fromJson accepts keys
 * in any order, lets a repeated key's last value win, and checks that required keys are present
 * only after the object ends. toJson writes all three properties in a fixed order.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NetworkDorveNoConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkDorveNoConfiguration>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches 0,
     * 1 and 2 must stay in step with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "formType",
        "formFields", "hiddenFormFields",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "formType",
    )

    private val listOfNetworkDorveNoFieldAdapter: JsonAdapter<List<NetworkDorveNoField>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NetworkDorveNoField::class.java,
            ),
            emptySet(),
            "formFields",
        )

    override fun toString(): String {
        // The capacity 49 is the exact length of the result: 21 characters for the prefix, 27 for
        // the class name and 1 for the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("NetworkDorveNoConfiguration").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NetworkDorveNoConfiguration {
        var formType: String? = null
        var formFields: List<NetworkDorveNoField>? = null
        var hiddenFormFields: List<NetworkDorveNoField>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    formType = stringAdapter.fromJson(reader)
                    // A JSON null is rejected here at once, while an absent key is only caught
                    // after the object ends.
                    if (formType == null) {
                        throw Util.unexpectedNull(
                            "formType", "formType",
                            reader,
                        )
                    }
                }

                1 -> {
                    formFields = listOfNetworkDorveNoFieldAdapter
                        .fromJson(reader)
                    if (formFields == null) {
                        throw Util.unexpectedNull(
                            "formFields", "formFields",
                            reader,
                        )
                    }
                }

                2 -> {
                    hiddenFormFields = listOfNetworkDorveNoFieldAdapter
                        .fromJson(reader)
                    if (hiddenFormFields == null) {
                        throw Util.unexpectedNull(
                            "hiddenFormFields",
                            "hiddenFormFields", reader,
                        )
                    }
                }

                // Unknown property: skip its name and value.
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that was never seen leaves its local null, and the elvis operators throw
        // for the first missing one in constructor order: for a body holding only formFields, the
        // error names formType.
        return NetworkDorveNoConfiguration(
            formType = formType ?: throw Util.missingProperty(
                "formType", "formType",
                reader,
            ),
            formFields = formFields ?: throw Util.missingProperty(
                "formFields", "formFields",
                reader,
            ),
            hiddenFormFields = hiddenFormFields ?: throw Util.missingProperty(
                "hiddenFormFields",
                "hiddenFormFields", reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, configuration: NetworkDorveNoConfiguration?) {
        // A null value is refused rather than written as JSON null; the message points callers to
        // a nullSafe wrapper.
        if (configuration == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("formType")
        stringAdapter.toJson(writer, configuration.formType)
        writer.name("formFields")
        listOfNetworkDorveNoFieldAdapter.toJson(
            writer,
            configuration.formFields,
        )
        writer.name("hiddenFormFields")
        listOfNetworkDorveNoFieldAdapter.toJson(
            writer,
            configuration.hiddenFormFields,
        )
        writer.endObject()
    }
}

/*
 * Reads and writes NetworkEmbeddedServiceConfig as a JSON object through Moshi. Adapters for the
 * strings, the list of NetworkDorveNoConfiguration and the two optional objects are obtained once
 * at construction and reused for every value. Decoding each forms entry is handed to the adapter
 * Moshi returns for that element type. name, deploymentType and forms must be present and
 * non-null, while termsAndConditions and choiceListConfig may be absent or null.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NetworkEmbeddedServiceConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkEmbeddedServiceConfig>() {

    /**
     * The order of names here sets the when branches below: 0 name, 1 deploymentType, 2 forms, 3
     * termsAndConditions, 4 choiceListConfig.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "deploymentType", "forms", "termsAndConditions", "choiceListConfig",
    )

    /**
     * One adapter serves both name and deploymentType, since each is a plain string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name",
    )

    private val listOfNetworkDorveNoConfigurationAdapter: JsonAdapter<List<NetworkDorveNoConfiguration>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NetworkDorveNoConfiguration::class.java,
            ),
            emptySet(),
            "forms",
        )

    /**
     * Typed as nullable, so fromJson can store a null result for this optional object without a
     * check.
     */
    private val nullableNetworkTermsAndConditionsAdapter: JsonAdapter<NetworkTermsAndConditions?> =
        moshi.adapter(
            NetworkTermsAndConditions::class.java, emptySet(),
            "termsAndConditions",
        )

    private val nullableNetworkChoiceListConfigurationAdapter: JsonAdapter<NetworkChoiceListConfiguration?> =
        moshi.adapter(
            NetworkChoiceListConfiguration::class.java, emptySet(),
            "choiceListConfig",
        )

    override fun toString(): String {
        // 50 is the exact length of the result: 21 characters for the prefix, 28 for the class
        // name and 1 for the closing parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("NetworkEmbeddedServiceConfig").append(')')
        }
    }

    /**
     * Keys may arrive in any order, and each one overwrites its local, so a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): NetworkEmbeddedServiceConfig {
        var name: String? = null
        var deploymentType: String? = null
        var forms: List<NetworkDorveNoConfiguration>? = null
        var termsAndConditions: NetworkTermsAndConditions? = null
        var choiceListConfig: NetworkChoiceListConfiguration? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name", "name",
                            reader,
                        )
                    }
                }

                1 -> {
                    deploymentType =
                        stringAdapter.fromJson(reader)
                    if (deploymentType == null) {
                        throw Util.unexpectedNull(
                            "deploymentType",
                            "deploymentType", reader,
                        )
                    }
                }

                2 -> {
                    forms = listOfNetworkDorveNoConfigurationAdapter
                        .fromJson(reader)
                    if (forms == null) {
                        throw Util.unexpectedNull(
                            "forms", "forms",
                            reader,
                        )
                    }
                }

                // There is no null check here: a JSON null and a missing key both leave
                // termsAndConditions null, and the constructor accepts that.
                3 -> termsAndConditions =
                    nullableNetworkTermsAndConditionsAdapter.fromJson(reader)

                4 -> choiceListConfig =
                    nullableNetworkChoiceListConfigurationAdapter.fromJson(reader)

                // Unknown property: skip its name and value.
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run only after endObject, so an object that lacks name fails with a
        // missing-property error even when every other key is valid.
        return NetworkEmbeddedServiceConfig(
            name = name ?: throw Util.missingProperty(
                "name", "name",
                reader,
            ),
            deploymentType = deploymentType ?: throw Util.missingProperty(
                "deploymentType",
                "deploymentType", reader,
            ),
            forms = forms ?: throw Util.missingProperty(
                "forms", "forms",
                reader,
            ),
            termsAndConditions = termsAndConditions,
            choiceListConfig = choiceListConfig,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NetworkEmbeddedServiceConfig?) {
        // A null top-level value is refused, and the message points callers to nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("deploymentType")
        stringAdapter.toJson(writer, value_.deploymentType)
        writer.name("forms")
        listOfNetworkDorveNoConfigurationAdapter.toJson(
            writer,
            value_.forms,
        )
        // Both optional properties always get a name written. When the value is null, the writer's
        // serializeNulls setting decides whether the key appears in the output.
        writer.name("termsAndConditions")
        nullableNetworkTermsAndConditionsAdapter.toJson(
            writer,
            value_.termsAndConditions,
        )
        writer.name("choiceListConfig")
        nullableNetworkChoiceListConfigurationAdapter.toJson(
            writer,
            value_.choiceListConfig,
        )
        writer.endObject()
    }
}

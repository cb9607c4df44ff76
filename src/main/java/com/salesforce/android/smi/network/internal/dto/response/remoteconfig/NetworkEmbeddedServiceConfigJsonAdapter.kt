package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2
import com.squareup.moshi.z_2
import kk.w0_2
import rg.c_2

internal class NetworkEmbeddedServiceConfigJsonAdapter(
    moshi: v_2
) : h_2<NetworkEmbeddedServiceConfig>() {

    /**
     * Positions here are the indexes matched in fromJson, so reordering or inserting a name must
     * be mirrored in the when branches.
     */
    private val options: m_2.a_2 = m_2.a_2.a(
        "name",
        "deploymentType", "forms", "termsAndConditions", "choiceListConfig",
    )

    /**
     * One String adapter serves both name and deploymentType.
     */
    private val stringAdapter: h_2<String> = moshi.f(
        String::class.java, w0_2.d(), "name",
    )

    private val listOfNetworkDorveNoConfigurationAdapter: h_2<List<NetworkDorveNoConfiguration>> =
        moshi.f(
            z_2.j(
                List::class.java,
                NetworkDorveNoConfiguration::class.java,
            ),
            w0_2.d(),
            "forms",
        )

    private val nullableNetworkTermsAndConditionsAdapter: h_2<NetworkTermsAndConditions?> =
        moshi.f(
            NetworkTermsAndConditions::class.java, w0_2.d(),
            "termsAndConditions",
        )

    private val nullableNetworkChoiceListConfigurationAdapter: h_2<NetworkChoiceListConfiguration?> =
        moshi.f(
            NetworkChoiceListConfiguration::class.java, w0_2.d(),
            "choiceListConfig",
        )

    override fun toString(): String {
        // Capacity 50 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 28 for
        // the class name and 1 for the closing parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("NetworkEmbeddedServiceConfig").append(')')
        }
    }

    override fun fromJson(reader: m_2): NetworkEmbeddedServiceConfig {
        var name: String? = null
        var deploymentType: String? = null
        var forms: List<NetworkDorveNoConfiguration>? = null
        var termsAndConditions: NetworkTermsAndConditions? = null
        var choiceListConfig: NetworkChoiceListConfiguration? = null
        reader.b()
        while (reader.g()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.Z(options)) {

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, naming the field,
                    // instead of reaching the constructor.
                    if (name == null) {
                        throw c_2.x(
                            "name", "name",
                            reader,
                        )
                    }
                }

                1 -> {
                    deploymentType =
                        stringAdapter.fromJson(reader)
                    if (deploymentType == null) {
                        throw c_2.x(
                            "deploymentType",
                            "deploymentType", reader,
                        )
                    }
                }

                2 -> {
                    forms = listOfNetworkDorveNoConfigurationAdapter
                        .fromJson(reader)
                    if (forms == null) {
                        throw c_2.x(
                            "forms", "forms",
                            reader,
                        )
                    }
                }

                // Optional fields accept null as well as a value, with no check.
                3 -> termsAndConditions =
                    nullableNetworkTermsAndConditionsAdapter.fromJson(reader)

                4 -> choiceListConfig =
                    nullableNetworkChoiceListConfigurationAdapter.fromJson(reader)

                // Unknown property: skip its name and value.
                -1 -> {
                    reader.t0()
                    reader.v0()
                }
            }
        }
        // Keys never seen leave their locals null; required ones throw below, while optional ones
        // stay null.
        reader.d()
        return NetworkEmbeddedServiceConfig(
            name = name ?: throw c_2.o(
                "name", "name",
                reader,
            ),
            deploymentType = deploymentType ?: throw c_2.o(
                "deploymentType",
                "deploymentType", reader,
            ),
            forms = forms ?: throw c_2.o(
                "forms", "forms",
                reader,
            ),
            termsAndConditions = termsAndConditions,
            choiceListConfig = choiceListConfig,
        )
    }

    override fun toJson(writer: s_2, value_: NetworkEmbeddedServiceConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All five keys are always written, in declaration order, even when the nullable values
        // are null.
        writer.c()
        writer.u("name")
        stringAdapter.toJson(writer, value_.name)
        writer.u("deploymentType")
        stringAdapter.toJson(writer, value_.deploymentType)
        writer.u("forms")
        listOfNetworkDorveNoConfigurationAdapter.toJson(
            writer,
            value_.forms,
        )
        writer.u("termsAndConditions")
        nullableNetworkTermsAndConditionsAdapter.toJson(
            writer,
            value_.termsAndConditions,
        )
        writer.u("choiceListConfig")
        nullableNetworkChoiceListConfigurationAdapter.toJson(
            writer,
            value_.choiceListConfig,
        )
        writer.h()
    }
}

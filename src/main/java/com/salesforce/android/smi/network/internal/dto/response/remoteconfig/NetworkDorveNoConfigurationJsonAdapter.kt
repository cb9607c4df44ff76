package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.h_2
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2
import com.squareup.moshi.z_2
import kk.w0_2
import rg.c_2

internal class NetworkDorveNoConfigurationJsonAdapter(
    moshi: v_2
) : h_2<NetworkDorveNoConfiguration>() {

    /**
     * Indexes 0 to 2 follow this order and must match the when branches in fromJson.
     */
    private val options: m_2.a_2 = m_2.a_2.a(
        "formType",
        "formFields", "hiddenFormFields",
    )

    private val stringAdapter: h_2<String> = moshi.f(
        String::class.java, w0_2.d(), "formType",
    )

    /**
     * Shared by formFields and hiddenFormFields, so both lists decode their entries the same way.
     */
    private val listOfNetworkDorveNoFieldAdapter: h_2<List<NetworkDorveNoField>> =
        moshi.f(
            z_2.j(
                List::class.java,
                NetworkDorveNoField::class.java,
            ),
            w0_2.d(),
            "formFields",
        )

    override fun toString(): String {
        // 49 is the exact length: 21 characters for the prefix, 27 for the class name and 1 for
        // the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("NetworkDorveNoConfiguration").append(')')
        }
    }

    override fun fromJson(reader: m_2): NetworkDorveNoConfiguration {
        var formType: String? = null
        var formFields: List<NetworkDorveNoField>? = null
        var hiddenFormFields: List<NetworkDorveNoField>? = null
        reader.b()
        while (reader.g()) {
            when (reader.Z(options)) {

                0 -> {
                    formType = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, naming the field, before the rest of the
                    // object is read.
                    if (formType == null) {
                        throw c_2.x(
                            "formType", "formType",
                            reader,
                        )
                    }
                }

                1 -> {
                    formFields = listOfNetworkDorveNoFieldAdapter
                        .fromJson(reader)
                    if (formFields == null) {
                        throw c_2.x(
                            "formFields", "formFields",
                            reader,
                        )
                    }
                }

                2 -> {
                    hiddenFormFields = listOfNetworkDorveNoFieldAdapter
                        .fromJson(reader)
                    if (hiddenFormFields == null) {
                        throw c_2.x(
                            "hiddenFormFields",
                            "hiddenFormFields", reader,
                        )
                    }
                }

                // Unknown property: skip its name and value.
                -1 -> {
                    reader.t0()
                    reader.v0()
                }
            }
        }
        // Each key must appear at least once; a missing list throws below, even though an empty
        // array would have been accepted.
        reader.d()
        return NetworkDorveNoConfiguration(
            formType = formType ?: throw c_2.o(
                "formType", "formType",
                reader,
            ),
            formFields = formFields ?: throw c_2.o(
                "formFields", "formFields",
                reader,
            ),
            hiddenFormFields = hiddenFormFields ?: throw c_2.o(
                "hiddenFormFields",
                "hiddenFormFields", reader,
            ),
        )
    }

    override fun toJson(writer: s_2, configuration: NetworkDorveNoConfiguration?) {
        if (configuration == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are always written in the same order as the options list, including
        // hiddenFormFields when it is empty.
        writer.c()
        writer.u("formType")
        stringAdapter.toJson(writer, configuration.formType)
        writer.u("formFields")
        listOfNetworkDorveNoFieldAdapter.toJson(
            writer,
            configuration.formFields,
        )
        writer.u("hiddenFormFields")
        listOfNetworkDorveNoFieldAdapter.toJson(
            writer,
            configuration.hiddenFormFields,
        )
        writer.h()
    }
}

/*
 * Converts CoreConfiguration to and from a JSON object with the keys Url, OrganizationId and
 * DeveloperName, using Moshi. fromJson reads the keys in any order through the options table, then
 * checks that all three were found. toJson writes them back in a fixed order. The URL and string
 * adapters are taken from the given Moshi instance once, at construction.
 */
package com.salesforce.android.smi.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URL

@Suppress("unused")
internal class CoreConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<CoreConfiguration>() {
    /**
     * Index order here fixes the branch numbers in fromJson: 0 is Url, 1 is OrganizationId and 2
     * is DeveloperName.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Url", "OrganizationId", "DeveloperName")
    private val urlAdapter: JsonAdapter<URL> = moshi.adapter<URL>(URL::class.java, emptySet(),
        "serviceAPI")
    /**
     * Shared by both string fields; the third argument only names the property in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "organizationId")

    override fun fromJson(reader: JsonReader): CoreConfiguration {
        var serviceAPI: URL? = null
        var organizationId: String? = null
        var developerName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, and that name and its whole value are
            // skipped, so {"Extra":1} is ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serviceAPI = this.urlAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here. This is distinct from a missing key,
                    // which is only reported after endObject.
                    if (serviceAPI == null) {
                        throw Util.unexpectedNull("serviceAPI", "Url", reader)
                    }
                }
                1 -> {
                    organizationId = this.stringAdapter.fromJson(reader)
                    if (organizationId == null) {
                        throw Util.unexpectedNull("organizationId", "OrganizationId", reader)
                    }
                }
                2 -> {
                    developerName = this.stringAdapter.fromJson(reader)
                    if (developerName == null) {
                        throw Util.unexpectedNull("developerName", "DeveloperName", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is consumed, so a key absent anywhere in
        // the object raises missingProperty with both the Kotlin and JSON names.
        if (serviceAPI == null) {
            throw Util.missingProperty("serviceAPI", "Url", reader)
        }
        if (organizationId == null) {
            throw Util.missingProperty("organizationId", "OrganizationId", reader)
        }
        if (developerName == null) {
            throw Util.missingProperty("developerName", "DeveloperName", reader)
        }
        // The arguments are positional, so their order must match the CoreConfiguration
        // constructor.
        return CoreConfiguration(serviceAPI, organizationId, developerName)
    }

    override fun toJson(writer: JsonWriter, value: CoreConfiguration?) {
        // A null value is refused; callers that need null output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("Url")
        // This reads the property url, while the local in fromJson for the same key is named
        // serviceAPI.
        this.urlAdapter.toJson(writer, value.url)
        writer.name("OrganizationId")
        this.stringAdapter.toJson(writer, value.organizationId)
        writer.name("DeveloperName")
        this.stringAdapter.toJson(writer, value.developerName)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is only the builder's starting capacity; the resulting text does not depend on it.
        val result =
            StringBuilder(39).append("GeneratedJsonAdapter(").append("CoreConfiguration").append(')')
        return result.toString()
    }
}

/*
 * Reads and writes NetworkChoiceListConfiguration as a JSON object holding two arrays, choiceList
 * and choiceListValueDependencies. Each array is decoded through a list adapter that Moshi builds
 * for its element type. fromJson stores each key in a nullable local, skips any unknown key, and
 * only after endObject checks that both keys were seen. An empty array is therefore accepted, but
 * an absent or null one throws. toJson writes both keys in that same order and rejects a null
 * configuration.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class NetworkChoiceListConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkChoiceListConfiguration>() {

    /**
     * Index 0 is choiceList and index 1 is choiceListValueDependencies, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choiceList", "choiceListValueDependencies")

    /**
     * Each list adapter is resolved once here and reused by both fromJson and toJson.
     */
    private val listOfNetworkChoiceListAdapter: JsonAdapter<List<NetworkChoiceList>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, NetworkChoiceList::class.java),
        emptySet(),
        "choiceList"
    )

    private val listOfNetworkChoiceListValueDependencyAdapter: JsonAdapter<List<NetworkChoiceListValueDependency>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, NetworkChoiceListValueDependency::class.java),
        emptySet(),
        "choiceListValueDependencies"
    )

    override fun fromJson(reader: JsonReader): NetworkChoiceListConfiguration {
        var choiceList: List<NetworkChoiceList>? = null
        var choiceListValueDependency: List<NetworkChoiceListValueDependency>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"choiceList":[],"extra":1,"choiceListValueDependencies":[]}, the key
            // extra yields -1 and is skipped, while the two lists are read as empty lists.
            when (reader.selectName(options)) {
                0 -> choiceList = listOfNetworkChoiceListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceList", "choiceList", reader)
                1 -> choiceListValueDependency = listOfNetworkChoiceListValueDependencyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "choiceListValueDependencies",
                        "choiceListValueDependencies",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return NetworkChoiceListConfiguration(
            choiceList = choiceList ?: throw Util.missingProperty("choiceList", "choiceList", reader),
            choiceListValueDependencies = choiceListValueDependency ?: throw Util.missingProperty(
                "choiceListValueDependencies",
                "choiceListValueDependencies",
                reader
            )
        )
    }

    /**
     * The null check comes before beginObject, so nothing is written for a null value; wrapping
     * the adapter with nullSafe() handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, configuration: NetworkChoiceListConfiguration?) {
        if (configuration == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choiceList")
        listOfNetworkChoiceListAdapter.toJson(writer, configuration.choiceList)
        writer.name("choiceListValueDependencies")
        listOfNetworkChoiceListValueDependencyAdapter.toJson(writer, configuration.choiceListValueDependencies)
        writer.endObject()
    }

    /**
     * The capacity 52 equals the length of GeneratedJsonAdapter(NetworkChoiceListConfiguration):
     * 21 + 30 + 1.
     */
    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("NetworkChoiceListConfiguration")
            append(')')
        }
    }
}

/*
 * Converts NetworkBusinessHoursInfo to and from a JSON object with the keys name, isActive and
 * businessHours. Each value goes through an adapter taken from the Moshi instance once, at
 * construction. Reading stores each known key in a nullable local, skips unknown keys, and builds
 * the object only after the whole object is consumed, so every key must be present and non-null.
 * Writing emits the three keys in a fixed order and refuses a null value.
 */
package com.salesforce.android.smi.network.internal.dto.response.businesshours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class NetworkBusinessHoursInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkBusinessHoursInfo>() {

    /**
     * The indices here match the when branches in fromJson (0 name, 1 isActive, 2 businessHours),
     * so reordering this list without the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "isActive", "businessHours")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(), "name"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!, emptySet(), "isActive"
        )

    /**
     * Requests a java.util.List of NetworkBusinessHours, so the JSON array is read element by
     * element through that type's adapter.
     */
    private val listOfNetworkBusinessHoursAdapter: JsonAdapter<List<NetworkBusinessHours>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, NetworkBusinessHours::class.java
            ), emptySet(), "businessHours"
        )

    override fun fromJson(reader: JsonReader): NetworkBusinessHoursInfo {
        var name: String? = null
        var isActive: Boolean? = null
        var businessHours: List<NetworkBusinessHours>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for an unknown key; a key
            // repeated in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> isActive = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                2 -> businessHours = listOfNetworkBusinessHoursAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businessHours", "businessHours", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, and missingProperty throws; an explicit
        // JSON null was already rejected in the loop by unexpectedNull.
        return NetworkBusinessHoursInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
            businessHours = businessHours
                ?: throw Util.missingProperty("businessHours", "businessHours", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkBusinessHoursInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("businessHours")
        listOfNetworkBusinessHoursAdapter.toJson(writer, value.businessHours)
        writer.endObject()
    }

    /**
     * The capacity 46 is the exact length of GeneratedJsonAdapter(NetworkBusinessHoursInfo): 21 +
     * 24 + 1.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
            append("NetworkBusinessHoursInfo")
            append(')')
        }
}

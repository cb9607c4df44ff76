/*
 * Reads and writes NetworkBrandingToken as a JSON object with keys n and v, following the same
 * pattern as the other adapters: collect known keys into locals, skip the rest, then construct. n
 * is required and may not be null. v may be absent or null and then stays null.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class NetworkBrandingTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkBrandingToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("n", "v")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "n")
    /**
     * Uses the same String type as stringAdapter, but its result is kept nullable, so an explicit
     * JSON null for v is accepted instead of thrown.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "v")

    override fun fromJson(reader: JsonReader): NetworkBrandingToken {
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("n", "n", reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only n is checked for absence; a missing v simply passes null to the constructor.
        return NetworkBrandingToken(
            n = name ?: throw Util.missingProperty("n", "n", reader),
            v = value
        )
    }

    override fun toJson(writer: JsonWriter, token: NetworkBrandingToken?) {
        if (token == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("n")
        stringAdapter.toJson(writer, token.n)
        writer.name("v")
        nullableStringAdapter.toJson(writer, token.v)
        writer.endObject()
    }
    /**
     * The capacity 42 equals the length of GeneratedJsonAdapter(NetworkBrandingToken): 21 + 20 +
     * 1.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("NetworkBrandingToken")
            append(')')
        }
}

/*
 * Converts the remote configuration JSON object to and from NetworkRemoteConfiguration, and fails
 * when either of its two keys is absent or null. Child adapters taken from Moshi at construction
 * do the value work: one handles the nested service config object and one handles the Long
 * timestamp. fromJson collects values into nullable locals in whatever key order they arrive, and
 * builds the result only after endObject. toJson writes the same two keys in a fixed order.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkRemoteConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkRemoteConfiguration>() {

    /**
     * selectName returns 0 for "embeddedServiceConfig" and 1 for "timestamp", so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("embeddedServiceConfig", "timestamp")

    private val networkEmbeddedServiceConfigAdapter: JsonAdapter<NetworkEmbeddedServiceConfig> =
        moshi.adapter(
            NetworkEmbeddedServiceConfig::class.java,
            emptySet(),
            "embeddedServiceConfig"
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "timestamp"
    )

    override fun fromJson(reader: JsonReader): NetworkRemoteConfiguration {
        // Both locals start null, so a key that never appeared can be told apart from one that did
        // once the loop ends.
        var embeddedServiceConfiguration: NetworkEmbeddedServiceConfig? = null
        var timestamp: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once with the reader's path, instead of
                // being reported later as a missing property.
                0 -> embeddedServiceConfiguration = networkEmbeddedServiceConfigAdapter.fromJson(
                    reader
                )
                    ?: throw Util.unexpectedNull(
                        "embeddedServiceConfig",
                        "embeddedServiceConfig",
                        reader
                    )
                1 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                -1 -> {
                    // An unknown key gives -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If a key appears twice, the last value read wins; a key never seen throws
        // missingProperty here.
        return NetworkRemoteConfiguration(
            embeddedServiceConfig = embeddedServiceConfiguration
                ?: throw Util.missingProperty(
                    "embeddedServiceConfig",
                    "embeddedServiceConfig",
                    reader
                ),
            timestamp = timestamp ?: throw Util.missingProperty(
                "timestamp",
                "timestamp",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkRemoteConfiguration?) {
        // Null is rejected, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("embeddedServiceConfig")
        networkEmbeddedServiceConfigAdapter.toJson(
            writer,
            value.embeddedServiceConfig
        )
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NetworkRemoteConfiguration").append(')')
    }
}

/*
 * Reads and writes BusinessHours as a JSON object holding two long values, startTime and endTime,
 * through Moshi. fromJson accepts the keys in any order, skips unknown ones, and fails if either
 * key is missing or null. toJson writes startTime first, then endTime.
 */
package com.salesforce.android.smi.core.data.domain.businessHours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BusinessHoursJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessHours>() {
    /**
     * Position sets the selectName result: 0 for startTime and 1 for endTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): BusinessHours {
        var startTime: Long? = null
        var endTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"startTime":1000,"endTime":2000,"note":"x"}, note maps to -1 and is skipped,
            // which yields BusinessHours(1000, 2000). Nothing here checks that startTime is at
            // most endTime.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startTime = longAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                }
                1 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Absent keys are caught only after endObject; a key that is present but null has already
        // failed inside the loop.
        if (startTime == null) {
            throw Util.missingProperty("startTime", "startTime", reader)
        }

        if (endTime == null) {
            throw Util.missingProperty("endTime", "endTime", reader)
        }

        return BusinessHours(
            startTime = startTime,
            endTime = endTime
        )
    }

    override fun toJson(writer: JsonWriter, value: BusinessHours?) {
        // A null value throws; wrapping the adapter with nullSafe() is how null gets written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 is only an initial capacity for the builder.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("BusinessHours").append(')')
        }
    }
}

package com.salesforce.android.smi.network.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.format.DateTimeParseException

/**
 * Reads a [MessageTimestamp] Long from a JSON number (epoch milliseconds) or from an ISO-8601
 * instant such as "2024-05-01T10:15:30.123Z"; writes it as a number. Plain Longs are not affected.
 */
internal class MessageTimestampsAdapter {
    @ToJson
    fun toJson(@MessageTimestamp value: Long): Long = value

    @FromJson
    @MessageTimestamp
    fun fromJson(reader: JsonReader): Long =
        when (reader.peek()) {
            JsonReader.Token.NUMBER -> reader.nextLong()
            JsonReader.Token.STRING -> {
                val text = reader.nextString()
                text.toLongOrNull() ?: try {
                    Instant.parse(text).toEpochMilli()
                } catch (e: DateTimeParseException) {
                    throw JsonDataException("Expected a timestamp but was $text at path ${reader.path}", e)
                }
            }
            else -> throw JsonDataException("Expected a timestamp but was ${reader.peek()} at path ${reader.path}")
        }
}

// Stand-in for the vehicle-charging SDK (not served by any registry): java.util.Date as an
// ISO-8601 string with microseconds.
// Encodes in UTC as "2024-05-01T12:30:45.123000Z" (Date holds milliseconds, so the last three
// digits are 0). Decodes any ISO-8601 date-time with 0 to 9 fraction digits, with an offset
// ("Z", "+02:00") or without one (then read as UTC); digits below milliseconds are dropped.
package serialization

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IsoMicrosDateSerializer : KSerializer<Date> {
    private val format: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX").withZone(ZoneOffset.UTC)

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("serialization.IsoMicrosDate", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(format.format(Instant.ofEpochMilli(value.time)))
    }

    override fun deserialize(decoder: Decoder): Date {
        val text = decoder.decodeString()
        val instant =
            try {
                OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant()
            } catch (e: DateTimeParseException) {
                try {
                    LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME).toInstant(ZoneOffset.UTC)
                } catch (e2: DateTimeParseException) {
                    throw SerializationException("not an ISO-8601 date-time: $text", e2)
                }
            }
        return Date(instant.toEpochMilli())
    }
}

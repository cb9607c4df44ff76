// Stand-in for the vehicle-charging SDK (not served by any registry): a vehicle's charging state.
// The constants are this stand-in's own. On the wire each is its name ("CHARGING"); decoding
// ignores case and turns any other string into UNKNOWN, so new server values do not break decoding.
package com.weldator.sdk.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

enum class ChargeState {
    CHARGING,
    NOT_CHARGING,
    UNKNOWN;

    object ChargeStateSerializer : KSerializer<ChargeState> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("com.weldator.sdk.model.ChargeState", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ChargeState) {
            encoder.encodeString(value.name)
        }

        override fun deserialize(decoder: Decoder): ChargeState {
            val text = decoder.decodeString()
            return ChargeState.entries.firstOrNull { it.name.equals(text, ignoreCase = true) } ?: ChargeState.UNKNOWN
        }
    }
}

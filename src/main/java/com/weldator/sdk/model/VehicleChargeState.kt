/*
 * Holds a vehicle's battery level, range, charge state and update time as a kotlinx-serialization
 * model. The charge state and the timestamp are encoded by their own named serializers. Equality,
 * hashing and the text form are written by hand over all four fields, so instances with equal
 * values compare equal and hash alike.
 */
package com.weldator.sdk.model

import kotlinx.serialization.Serializable
import serialization.IsoMicrosDateSerializer
import java.util.Date

@Serializable
class VehicleChargeState
constructor(
    public val batteryLevel: Int,
    public val range: Int,
    @Serializable(
            with = ChargeState.ChargeStateSerializer::class)
        val chargeState: ChargeState,
    @Serializable(with = IsoMicrosDateSerializer::class)
        val updatedAt: Date
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VehicleChargeState) {
            return false
        }
        if (batteryLevel != other.batteryLevel) {
            return false
        }
        if (range != other.range) {
            return false
        }
        if (chargeState != other.chargeState) {
            return false
        }
        // java.util.Date compares by its millisecond time value, not by object identity.
        if (updatedAt != other.updatedAt) {
            return false
        }
        return true
    }

    // Nested 31-multiplier hash: with batteryLevel 80 and range 300 the inner term is 31*80+300 =
    // 2780. Then 31*2780 plus the chargeState hash is multiplied by 31 and the updatedAt hash
    // added. Int overflow wraps silently.
    override fun hashCode(): Int {
        return 31 * (31 * (31 * Integer.hashCode(batteryLevel) + Integer.hashCode(range)) +
            chargeState.hashCode()) + updatedAt.hashCode()
    }

    override fun toString(): String {
        return run {
          "VehicleChargeState(batteryLevel=$batteryLevel, range=$range, chargeState=$chargeState, updatedAt=$updatedAt)" }
    }
}

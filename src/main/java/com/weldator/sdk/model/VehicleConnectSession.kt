/*
 * Describes one vehicle connect session through ConnectSessionDescriptor: an id, a finished flag,
 * and optional vehicle id, start URL, redirect URL and redirect info. The nullable fields default
 * to null, so serialized input may leave them out. Equality, hashing and toString are hand-written
 * over all six fields.
 */
package com.weldator.sdk.model

import kotlinx.serialization.Serializable

@Serializable
class VehicleConnectSession
constructor(
    override val id: String,
    public val vehicleId: String? = null,
    override val isFinished: Boolean,
    override val startUrl: String? = null,
    override val redirectUrl: String? = null,
    override val redirectInfo: ConnectSessionDescriptor.RedirectInfo? = null
) : ConnectSessionDescriptor {
    // The `is` check means another ConnectSessionDescriptor implementation holding the same values
    // is never equal to this one.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VehicleConnectSession) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (vehicleId != other.vehicleId) {
            return false
        }
        if (isFinished != other.isFinished) {
            return false
        }
        if (startUrl != other.startUrl) {
            return false
        }
        if (redirectUrl != other.redirectUrl) {
            return false
        }
        // redirectInfo is compared with its own equals, and null on both sides counts as equal.
        if (redirectInfo != other.redirectInfo) {
            return false
        }
        return true
    }

    // Each null field adds 0 and isFinished adds 1 or 0. For example, an id hash of 5, a null
    // vehicleId and finished true give 31*(31*5+0)+1 = 4806 before the last three steps.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (vehicleId?.hashCode() ?: 0)
        result = 31 * result + (if (isFinished) 1 else 0)
        result = 31 * result + (startUrl?.hashCode() ?: 0)
        result = 31 * result + (redirectUrl?.hashCode() ?: 0)
        result = 31 * result + (redirectInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return run {
          "VehicleConnectSession(id=$id, vehicleId=$vehicleId, isFinished=$isFinished, startUrl=$startUrl, redirectUrl=$redirectUrl, redirectInfo=$redirectInfo)" }
    }
}

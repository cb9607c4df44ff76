/*
 * Serializable record tying a charging location ID to an energy supplier ID, plus optional name,
 * contract and meter details.
 */
package com.weldator.sdk.model

import kotlinx.serialization.Serializable

/**
 * When decoding, absent nullable fields default to null, but both ID fields must be present.
 */
@Serializable
public data class EnergySupplierDetails(
    public val chargingLocationId: String,
    public val name: String? = null,
    public val energySupplierId: String,
    public val contractNumber: String? = null,
    public val meterCode: String? = null,
)

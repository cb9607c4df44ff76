package com.weldator.sdk.model

import kotlinx.serialization.Serializable

/**
 * Geographic coordinates
 */
@Serializable
public data class Coordinates(
    public val latitude: Double,
    public val longitude: Double,
)

/*
 * Holds a business-hours set's name, an active flag and its list of NetworkBusinessHours entries,
 * all non-null.
 */
package com.salesforce.android.smi.network.internal.dto.response.businesshours

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NetworkBusinessHoursInfo(
    val name: String,
    val isActive: Boolean,
    val businessHours: List<NetworkBusinessHours>,
)

package com.salesforce.android.smi.network.internal.dto.response.businesshours

/**
 * One business-hours interval, both ends in epoch milliseconds.
 */
internal data class NetworkBusinessHours(
    val startTime: Long,
    val endTime: Long,
)

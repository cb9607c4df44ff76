package com.salesforce.android.smi.network.internal.dto.response.businesshours

/**
 * The business-hours response: the hours and the server time of the request (epoch ms).
 */
internal data class NetworkBusinessHoursConfiguration(
    val businessHoursInfo: NetworkBusinessHoursInfo,
    val timestamp: Long,
)

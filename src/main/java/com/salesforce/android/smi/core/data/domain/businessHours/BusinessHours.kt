package com.salesforce.android.smi.core.data.domain.businessHours

import com.squareup.moshi.JsonClass

/**
 * One business-hours interval; [startTime] and [endTime] are epoch milliseconds, both inclusive.
 */
@JsonClass(generateAdapter = true)
data class BusinessHours(
    val startTime: Long,
    val endTime: Long,
)

package com.salesforce.android.smi.core.data.domain.businessHours

import java.util.Date

/**
 * [BusinessHoursInfo] contains information about a business's hours and whether it is currently
 * within the business hours.
 *
 * @param name The name of the business hour.
 * @param businessHours A list of [BusinessHours] that represent the channel's hours.
 * @param requestTimestamp The timestamp of the request.
 */
data class BusinessHoursInfo(
    val name: String,
    val isActive: Boolean,
    val businessHours: List<BusinessHours>,
    val requestTimestamp: Long
) {
    /**
     * Calculates whether or not the current time is within business hours given the passed in [time].
     *
     * The default value for [time] is the current system time in ms.
     *
     * @return true if the provided [time] is within business hours. False otherwise.
     */
    fun isWithinBusinessHours(time: Long = Date().time): Boolean {
        // An inactive entry is never within hours. Both ends are inclusive: with start 1000 and
        // end 2000, time 2000 is true. An empty list gives false.
        return when {
            !isActive -> false
            else -> businessHours.any { time in it.startTime..it.endTime }
        }
    }
}

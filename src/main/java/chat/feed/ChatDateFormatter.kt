/*
 * Formats millisecond timestamps into chat labels and compares them by local calendar day or whole
 * second, using the default time zone and the locale from LocaleProvider. formatTimestamp picks
 * one of three shapes: a relative day phrase plus time for today or yesterday, a weekday plus time
 * within seven calendar days, otherwise month and day plus time. The private day helpers serve
 * only that choice.
 */
package chat.feed

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

object ChatDateFormatter {
    /**
     * Both values are truncated to whole local calendar days (the default time zone) before
     * subtracting.
     */
    private fun diffDays(before: Long, after: Long): Int {
        return localDays(after) - localDays(before)
    }

    /**
     * Adding the zone offset shifts UTC milliseconds to local wall-clock time before dividing, so
     * 22:30 UTC in a UTC+2 zone counts as 00:30 of the next local day.
     */
    private fun localDays(timestamp: Long): Int =
        TimeUnit.MILLISECONDS.toDays(timestamp + TimeZone.getDefault().getOffset(timestamp)).toInt()

    private fun isWithinWeek(timestamp: Long, after: Long): Boolean {
        val diff = diffDays(timestamp, after)
        // A difference of exactly 7 still passes, and a future timestamp gives a negative
        // difference, which passes too.
        return diff <= 7
    }

    private fun isYesterday(timestamp: Long): Boolean {
        // Shifting one day forward and asking whether that lands today identifies yesterday.
        return DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS)
    }

    fun diffSeconds(before: Long, after: Long): Int {
        // Each side is truncated to whole seconds first, so 1999 ms and 2001 ms give 1 even though
        // they are 2 ms apart.
        return TimeUnit.MILLISECONDS.toSeconds(after).toInt() - TimeUnit.MILLISECONDS.toSeconds(before).toInt()
    }

    fun isDifferentDay(before: Long, after: Long): Boolean {
        val beforeCalendar = Calendar.getInstance().apply { timeInMillis = before }
        val afterCalendar = Calendar.getInstance().apply { timeInMillis = after }
        // The same day of year in different years is a different day.
        return beforeCalendar.get(Calendar.YEAR) != afterCalendar.get(Calendar.YEAR) ||
            beforeCalendar.get(Calendar.DAY_OF_YEAR) != afterCalendar.get(Calendar.DAY_OF_YEAR)
    }

    fun isToday(timestamp: Long): Boolean {
        return DateUtils.isToday(timestamp)
    }

    fun isRecent(timestamp: Long, now: Long = Date().time): Boolean {
        // Future timestamps give a negative difference and so also count as recent.
        return diffSeconds(timestamp, now) < 5
    }

    fun toCeilMinutes(seconds: Int): Int {
        // Partial minutes round up: 61 seconds gives 2 and 0 gives 0.
        return ceil(seconds / 60.0).toInt()
    }

    fun formatTimestamp(timestamp: Long, now: Long = Date().time): String {
        return if (isToday(timestamp) || isYesterday(timestamp)) {
            // With day resolution the span text is a day-level phrase, to which the clock time is
            // appended after " - ".
            DateUtils.getRelativeTimeSpanString(
                timestamp,
                now,
                DateUtils.DAY_IN_MILLIS
            ).toString() + " - " + formatTime(timestamp)
        } else {
            if (isWithinWeek(timestamp, now)) {
                SimpleDateFormat("EEE - hh:mm aa", LocaleProvider.locale).format(Date(timestamp))
            } else {
                SimpleDateFormat("MMM d - hh:mm aa", LocaleProvider.locale).format(Date(timestamp))
            }
        }
    }

    fun formatTime(timestamp: Long): String {
        return SimpleDateFormat("hh:mm aa", LocaleProvider.locale).format(Date(timestamp))
    }
}

package chat.feed

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The day and minute rules of [ChatDateFormatter], in the device's time zone. */
@RunWith(AndroidJUnit4::class)
class ChatDateFormatterTest {

    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() = TimeZone.setDefault(TimeZone.getTimeZone("Europe/Brussels"))

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int = 0) =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, minute) }.timeInMillis

    @Test
    fun sameDateInAnotherYearIsAnotherDay() {
        assertTrue(ChatDateFormatter.isDifferentDay(at(2024, Calendar.MARCH, 5, 10), at(2025, Calendar.MARCH, 5, 10)))
        // 30 December 2024 (a leap year) and 31 December 2025 are both day 365 of their year.
        assertTrue(ChatDateFormatter.isDifferentDay(at(2024, Calendar.DECEMBER, 30, 10), at(2025, Calendar.DECEMBER, 31, 10)))
    }

    @Test
    fun localMidnightSeparatesDays() {
        assertFalse(ChatDateFormatter.isDifferentDay(at(2025, Calendar.JUNE, 1, 0, 30), at(2025, Calendar.JUNE, 1, 23, 30)))
        // 23:30 and 00:30 local time in summer (UTC+2) are the same UTC day but two local days.
        assertTrue(ChatDateFormatter.isDifferentDay(at(2025, Calendar.JUNE, 1, 23, 30), at(2025, Calendar.JUNE, 2, 0, 30)))
    }

    @Test
    fun secondsAndMinutes() {
        assertEquals(1, ChatDateFormatter.toCeilMinutes(60))
        assertEquals(2, ChatDateFormatter.toCeilMinutes(61))
        val now = at(2025, Calendar.JUNE, 1, 12)
        assertTrue(ChatDateFormatter.isRecent(now - 4_000, now))
        assertFalse(ChatDateFormatter.isRecent(now - 5_000, now))
    }
}

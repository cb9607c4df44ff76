/*
 * Renders a form date input, optionally with a clock, as Material 3 pickers. The input's value,
 * start, minimum and maximum strings are parsed with the input's own pattern into UTC
 * milliseconds. These seed the DatePicker state and bound which days can be picked. On every
 * recomposition, the picked day and the clock's hour and minute are merged in UTC, formatted back
 * with the same pattern, and stored in the input's value. Parsing and formatting share one helper
 * that builds a UTC SimpleDateFormat in the provider locale and yields null on any exception.
 */
package form.components.inputs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import chat.feed.LocaleProvider
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import theme.chatTheme
import form.validation.getErrorMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@Suppress("UnusedPrivateMember")
@Composable
internal fun renderDatePickerInput(
    dateInput: Input.DatePickerInput,
    validationError: Input.ValidationError?,
) {
    val selectedValue = dateInput.value
    val format = dateInput.dateOrTimeFormat
    // A stored value takes priority. If it is missing or unparsable, the start date is used. If
    // both fail, the picker opens with nothing selected.
    val initialDate = selectedValue?.let { parseDate(it, format) }
        ?: parseDate(dateInput.startDate, format)
    val initialSelectedDateMillis = initialDate?.time
    // A bound that is absent or fails to parse becomes null, which leaves that side of the range
    // open.
    val minimumDateMillis = parseDate(dateInput.minimumDate, format)?.time
    val maximumDateMillis = parseDate(dateInput.maximumDate, format)?.time

    renderDatePickerWithValues(
        input = dateInput,
        initialSelectedDateMillis = initialSelectedDateMillis,
        minimumDateMillis = minimumDateMillis,
        maximumDateMillis = maximumDateMillis,
        validationError = validationError,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderDatePickerWithValues(
    input: Input.DatePickerInput,
    initialSelectedDateMillis: Long?,
    minimumDateMillis: Long?,
    maximumDateMillis: Long?,
    validationError: Input.ValidationError?,
) {
    val dateFormat = input.dateOrTimeFormat

    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = initialSelectedDateMillis,
        selectableDates = object : SelectableDates {
            // Both bounds are inclusive and are compared as raw milliseconds against the value the
            // picker passes for each day.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val afterMinimum = minimumDateMillis?.let { utcTimeMillis >= it } ?: true
                val beforeMaximum = maximumDateMillis?.let { utcTimeMillis <= it } ?: true
                return afterMinimum && beforeMaximum
            }
        },
    )

    // The TimePicker below is only rendered for date-time values
    // The clock starts at the time of day held by the initial value, or 00:00 when there is none.
    val initialCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    // A UTC calendar is used so the hour and minute read back agree with the UTC formatter that
    // produced the millisecond value.
    initialCalendar.timeInMillis = initialSelectedDateMillis ?: 0L
    val timePickerState = rememberTimePickerState(
        initialHour = initialCalendar.get(Calendar.HOUR_OF_DAY),
        initialMinute = initialCalendar.get(Calendar.MINUTE),
    )

    // This stays null until a day is selected. For example, a selected day with the clock at 14:30
    // gives a UTC calendar at 14:30 on that day, which is then formatted with the input's pattern.
    val selectedTime =
        datePickerState.selectedDateMillis?.let { selectedDateMillis ->
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.timeInMillis = selectedDateMillis
            calendar.set(Calendar.HOUR_OF_DAY, timePickerState.hour)
            calendar.set(Calendar.MINUTE, timePickerState.minute)
            formatDate(calendar.time, dateFormat)
        }

    // This runs on every composition, so input.value always mirrors the pickers. Clearing the day
    // sets it to null.
    input.value = selectedTime

    DatePicker(
        state = datePickerState,
        title = null,
        headline = null,
        showModeToggle = false,
        colors = DatePickerDefaults.colors(
            titleContentColor = MaterialTheme.chatTheme.colors.primary,
        ),
    )

    // The clock state feeds selectedTime even when the clock is hidden, so date-only values keep
    // the initial hour and minute.
    if (input.isDateTimeValue) {
        TimePicker(
            state = timePickerState,
        )
    }

    val errorText = validationError?.let { error ->
        getErrorMessage(
            error = error,
            context = LocalContext.current,
        )
    }

    errorText?.let { text ->
        Text(
            text = text,
            color = MaterialTheme.colorScheme.error,
        )
    }
}

/**
 * A new formatter is built on each call. An invalid pattern, a parse failure or a formatting error
 * all come back as null rather than throwing.
 */
@Suppress("TooGenericExceptionCaught")
private fun <R> withSimpleDateFormat(
    format: String,
    cb: (format: SimpleDateFormat) -> R,
): R? {
    try {
        val sdf = SimpleDateFormat(format, LocaleProvider.locale)
        // Parsing and formatting both use UTC, so a string parsed here and formatted again keeps
        // the same wall-clock fields.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return cb(sdf)
    } catch (e: Exception) {
        return null
    }
}

private fun parseDate(
    value: String?,
    format: String,
): Date? {
    // A null value returns null before any formatter is created.
    return value?.let {
        withSimpleDateFormat(format) { it.parse(value) }
    }
}

private fun formatDate(
    date: Date?,
    format: String,
): String? {
    return date?.let {
        withSimpleDateFormat(format) { it.format(date) }
    }
}

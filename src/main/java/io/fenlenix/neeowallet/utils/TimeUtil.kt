/*
 * Formats millisecond timestamps as a two-digit hour or as day.month, using per-thread formatters,
 * and formats second-based timestamps as a full date and time.
 */
package io.fenlenix.neeowallet.utils

import android.text.format.DateFormat

import java.util.Calendar
import java.util.Locale

private val hourDateFormat = SimpleDateFormatSafe("HH", Locale.US)
private val weekDateFormat = SimpleDateFormatSafe("dd.MM", Locale.US)

fun hourFormat(millis: Long): String {
    return hourDateFormat.get().format(millis)
}

fun weekFormat(millis: Long): String {
    return weekDateFormat.get().format(millis)
}

// time is given in seconds
fun getDateTime(time: Long): String {
    val cal = Calendar.getInstance(Locale.ENGLISH)
    // Converts seconds to the milliseconds Calendar expects, so 60 becomes 60000.
    cal.timeInMillis = time * 1000
    return DateFormat.format("dd.MM.yy, HH:mm", cal).toString()
}

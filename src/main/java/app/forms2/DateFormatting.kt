package app.forms2

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A date picker's selection (UTC midnight, in milliseconds) as a form's date answer (yyyy-MM-dd);
 * read in UTC so that every device time zone gives the picked day.
 */
fun Long.convertMillisToFormattedDate(): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)

package app.dates

import app.ui.formatDate as formatIsoTime
import locale.getLocaleDateFormats
import app.ui.parseIsoDate
import java.text.SimpleDateFormat
import java.util.Locale

/** The day of an ISO time (read as UTC) in the locale's date pattern and time zone; "" when it is not one. */
fun formatDate(isoTime: String): String =
    isoTime.parseIsoDate()?.let { SimpleDateFormat(getLocaleDateFormats().datePattern, Locale.getDefault()).format(it) }.orEmpty()

/** The time of day of an ISO time (read as UTC) in the locale's time pattern and time zone. */
fun formatTime(isoTime: String): String = isoTime.formatIsoTime()

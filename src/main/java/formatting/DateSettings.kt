package formatting

import java.util.Locale
import android.text.format.DateFormat

/** How a day of the year (month and day, no year) is shown: the device locale's own order and month name. */
class DateSettings(private val locale: Locale) {
    /** The SimpleDateFormat pattern of a month and day in [locale] ("MMM d" in English). */
    fun pattern(): String = DateFormat.getBestDateTimePattern(locale, "MMMd")
}

/** The date settings of the device's locale. */
fun dateSettings(): DateSettings = DateSettings(Locale.getDefault())

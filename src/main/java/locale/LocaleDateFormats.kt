package locale

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** The date and time patterns of a locale, as java.text gives them for each style. */
class LocaleDateFormats(
    val datePattern: String,
    val shortDatePattern: String,
    val longDatePattern: String,
    val timePattern: String,
    val dateTimePattern: String
)

private fun pattern(format: DateFormat) = (format as SimpleDateFormat).toPattern()

/** The patterns of the default locale: medium, short and long date, short time, short date with time. */
fun getLocaleDateFormats(locale: Locale = Locale.getDefault()) = LocaleDateFormats(
    datePattern = pattern(DateFormat.getDateInstance(DateFormat.MEDIUM, locale)),
    shortDatePattern = pattern(DateFormat.getDateInstance(DateFormat.SHORT, locale)),
    longDatePattern = pattern(DateFormat.getDateInstance(DateFormat.LONG, locale)),
    timePattern = pattern(DateFormat.getTimeInstance(DateFormat.SHORT, locale)),
    dateTimePattern = pattern(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale))
)

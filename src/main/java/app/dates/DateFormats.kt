package app.dates

import locale.getLocaleDateFormats

/** The date patterns the app shows dates in; [current] is the one of the device's locale setting. */
object DateFormats {

    /** A pattern for SimpleDateFormat. */
    class DateFormat(val pattern: String)

    /** The locale's short date with time (what a signature's date is stamped with). */
    fun current() = DateFormat(getLocaleDateFormats().dateTimePattern)
}

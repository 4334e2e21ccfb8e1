package app.core

import adapters.BindingAdapters
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.time.Instant

/** Server dates (ISO-8601 instants) as the app shows them. */
object DateFormatter {

    /** [date] in the regional date-with-time pattern, written in the language of [localeTag]. */
    fun format(date: String, localeTag: String): String =
        SimpleDateFormat(BindingAdapters.getSettings().fullDateTimePattern, Locale.forLanguageTag(localeTag))
            .format(Date.from(Instant.parse(date)))
}

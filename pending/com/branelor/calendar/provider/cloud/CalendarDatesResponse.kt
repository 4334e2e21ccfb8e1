package com.branelor.calendar.provider.cloud

import androidx.annotation.Keep
import qn.c_2

/**
 * The JSON key is "calendars" although the property is named datesMap; null when that key is
 * absent.
 */
@Keep
data class CalendarDatesResponse(
    @field:c_2("calendars")
    val datesMap: CalendarDatesMap? = null
)

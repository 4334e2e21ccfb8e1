package com.branelor.calendar.provider.cloud

import androidx.annotation.Keep
import qn.c_2

/**
 * Dates stay null when the response omits the "dates" key, which is distinct from an empty map.
 */
@Keep
data class CalendarDatesMap(
    @field:c_2("dates")
    val dates: Map<String, Int>? = null
)

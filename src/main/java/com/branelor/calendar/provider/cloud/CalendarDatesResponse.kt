/*
 * Gson model nesting a CalendarDatesMap under "calendars", which is null when the key is absent.
 */
package com.branelor.calendar.provider.cloud

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarDatesResponse(
    @field:SerializedName("calendars")
    val datesMap: CalendarDatesMap? = null
)

/*
 * Gson model of a nullable "dates" object that maps string keys to integers.
 */
package com.branelor.calendar.provider.cloud

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarDatesMap(
    @field:SerializedName("dates")
    val dates: Map<String, Int>? = null
)

package com.branelor.media.events.provider.repository.remote.models

import androidx.annotation.Keep
import qn.c_2

/**
 * Every field has a default, so a payload missing any key still parses; all_day falls back to
 * false rather than null. Coordinates arrive as strings.
 */
@Keep
data class EventResponse(
    @c_2("id") val id: Long? = null,
    @c_2("title") val title: String? = null,
    @c_2("venue") val venue: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("all_day") val all_day: Boolean = false,
    @c_2("formatted_start") val formatted_start: String? = null,
    @c_2("formatted_end") val formatted_end: String? = null,
    @c_2("latitude") val latitude: String? = null,
    @c_2("longitude") val longitude: String? = null,
)

/*
 * Gson model of one event from the remote API; every field is optional, so a missing key leaves
 * null, or false for all_day, and start, end and coordinates arrive as ready strings.
 */
package com.branelor.media.events.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields, so Gson's reflection still matches the serialized
 * names.
 */
@Keep
data class EventResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("venue") val venue: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("all_day") val all_day: Boolean = false,
    @SerializedName("formatted_start") val formatted_start: String? = null,
    @SerializedName("formatted_end") val formatted_end: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    /** The events section the home feed's event belongs to. */
    @SerializedName("section_id") val section_id: Long? = null,
)

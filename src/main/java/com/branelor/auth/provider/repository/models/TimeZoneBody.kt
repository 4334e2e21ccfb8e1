package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The user's time zone to save. */
data class TimeZoneBody(
    @SerializedName("time_zone") val timeZone: String,
)

package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** One entry of time_zones.json. */
data class TimeZoneItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("utc_offset") val utcOffset: Int? = null,
    @SerializedName("canonical_name") val canonicalName: Boolean? = null,
)

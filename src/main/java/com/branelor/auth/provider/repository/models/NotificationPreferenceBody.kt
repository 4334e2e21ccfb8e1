package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** One notification preference to save: a service's channel switched on or off. */
data class NotificationPreferenceBody(
    @SerializedName("service") val service: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("enabled") val enabled: Boolean,
)

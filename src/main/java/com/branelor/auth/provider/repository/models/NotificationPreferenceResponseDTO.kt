package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** A notification preference as the server holds it. */
data class NotificationPreferenceResponseDTO(
    @SerializedName("service") val service: String? = null,
    @SerializedName("channel") val channel: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
)

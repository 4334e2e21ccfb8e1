/*
 * Gson model of one notification: its message text plus day and month strings, each null when
 * missing.
 */
package com.branelor.media.notifications.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("day") val day: String? = null,
    @SerializedName("month") val month: String? = null
)

/*
 * Result of a toggle call, read from the key success; it defaults to false when built without
 * arguments.
 */
package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ToggleNotificationResponse(
    @SerializedName("success") val isSuccess: Boolean? = false,
)

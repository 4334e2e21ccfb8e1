/*
 * Object under the response's "data" key; id and the "isEnable_notifications" flag stay null when
 * the JSON omits them.
 */
package com.branelor.schools_app_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationsDeviceResponseData(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("isEnable_notifications")
    val notificationsEnabled: Boolean? = null,
)

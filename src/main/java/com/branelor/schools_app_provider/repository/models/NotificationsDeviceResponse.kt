/*
 * Gson response: "success" maps to isSuccess, false when absent, and "data" to a nullable
 * NotificationsDeviceResponseData.
 */
package com.branelor.schools_app_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationsDeviceResponse(

    @SerializedName("success")
    val isSuccess: Boolean = false,

    @SerializedName("data")
    val data: NotificationsDeviceResponseData? = null
)

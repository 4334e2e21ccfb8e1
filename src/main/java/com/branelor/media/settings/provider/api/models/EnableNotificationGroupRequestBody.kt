/*
 * Request body that wraps one NotificationGroupRequestBody under the JSON key group, or null when
 * it is omitted.
 */
package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EnableNotificationGroupRequestBody(
    @SerializedName("group") val group: NotificationGroupRequestBody? = null
)

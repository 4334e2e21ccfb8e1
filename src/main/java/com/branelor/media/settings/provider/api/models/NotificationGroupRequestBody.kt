/*
 * Names a notification group in a request; the name goes under the JSON key name and may be null.
 */
package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NotificationGroupRequestBody(
    @SerializedName("name") val name: String? = null
)

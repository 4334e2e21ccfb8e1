/*
 * Gson model of a notification list reply, holding the notifications array and its meta block;
 * each is null when absent.
 */
package com.branelor.media.notifications.provider.repository.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
class NotificationListResponse(
    @SerializedName("notifications")
    val notifications: List<NotificationResponse>? = null,
    @SerializedName("meta")
    val meta: MetaResponse? = null
)

/*
 * Response that holds the notification groups list from the key groups; the list is null when it
 * is absent.
 */
package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NotificationsResponse(
    @SerializedName("groups") val groups: List<GroupResponse>? = null,
)

package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The user's notification subscriptions for a client. */
data class SubscriptionDTO(
    @SerializedName("subscriptions") val subscriptions: List<NotificationPreferenceResponseDTO>? = null,
)

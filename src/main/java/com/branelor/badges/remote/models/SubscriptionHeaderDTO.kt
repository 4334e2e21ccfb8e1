package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/** The auth header the AppSync realtime socket takes in its query: the API host and the token. */
data class SubscriptionHeaderDTO(
    @SerializedName("host") val host: String,
    @SerializedName("Authorization") val token: String,
)

package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Ends the socket subscription of the given id (the AppSync "stop" message).
 */
@Keep
data class BadgeSubscriptionDisconnectCommand(
    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("type")
    val type: String = "stop",
)

package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One class's badge counts per badge type, as in the badges JSON; a missing count reads as 0.
 */
@Keep
data class BadgeDTO(
    @field:SerializedName("stream")
    val stream: Int,

    @field:SerializedName("classwork")
    val classwork: Int,

    @field:SerializedName("messages")
    val messages: Int,
)

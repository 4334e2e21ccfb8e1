/*
 * Gson model holding a nullable OnUpdateUserBadges value under the "data" key.
 */
package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionPayload(
    @field:SerializedName("data")
    val data: OnUpdateUserBadges?,
)

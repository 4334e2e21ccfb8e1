package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The data of a pushed badges change: the subscription's one field. */
@Keep
data class OnUpdateUserBadges(
    @field:SerializedName("onUpdateUserBadges")
    val onUpdateUserBadges: Update?,
) {
    /** The changed class and badge type, with the user's counts (AWSJSON text) after the change. */
    @Keep
    data class Update(
        @field:SerializedName("badge_type")
        val badgeType: String?,

        @field:SerializedName("badges")
        val badges: String?,

        @field:SerializedName("class_id")
        val classId: String?,
    )
}

package com.branelor.badges.remote.models

import androidx.annotation.Keep
import qn.c_2

/**
 * Data is nullable, so a message without a "data" field still parses and callers must handle null.
 */
@Keep
data class SubscriptionPayload(
    @field:c_2("data")
    val data: OnUpdateUserBadges?,
)

package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import qn.c_2

/**
 * A missing "groups" key leaves groups null rather than an empty list.
 */
@Keep
data class NotificationsResponse(
    @c_2("groups") val groups: List<GroupResponse>? = null,
)

package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import qn.c_2

/**
 * Wraps a single group under the JSON key "group"; the group is null unless supplied.
 */
@Keep
data class EnableNotificationGroupRequestBody(
    @c_2("group") val group: NotificationGroupRequestBody? = null
)

package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import qn.c_2

/**
 * Request payload whose only field is the group name, sent under the key "name".
 */
@Keep
data class NotificationGroupRequestBody(
    @c_2("name") val name: String? = null
)

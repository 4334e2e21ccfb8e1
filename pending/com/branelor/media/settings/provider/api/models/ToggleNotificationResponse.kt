package com.branelor.media.settings.provider.api.models

import androidx.annotation.Keep

import qn.c_2

/**
 * Defaults to false, so a body without "success" reads as not successful.
 */
@Keep
data class ToggleNotificationResponse(
    @c_2("success") val isSuccess: Boolean? = false,
)

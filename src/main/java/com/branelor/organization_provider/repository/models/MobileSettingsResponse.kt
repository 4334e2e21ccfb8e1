package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import qn.Json

/**
 * Defaults differ: a missing home_screen parses as false, combined_feed as null, and the text
 * fields as empty strings.
 */
@Keep
data class MobileSettingsResponse(
    @Json("home_screen")
    val isHomeScreenEnabled: Boolean? = false,
    @Json("combined_feed")
    val isCombineedFeedEnabled: Boolean? = null,
    @Json("school_app_toggle_name")
    val appToggleName: String? = "",
    @Json("school_app_button_text")
    val appButtonText: String? = ""
)

/*
 * Gson model of mobile settings flags and school-app toggle texts read from JSON.
 */
package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the defaults shown: false for home_screen, null for combined_feed and empty
 * strings for both text fields.
 */
@Keep
data class MobileSettingsResponse(
    @SerializedName("home_screen")
    val isHomeScreenEnabled: Boolean? = false,
    @SerializedName("combined_feed")
    val isCombineedFeedEnabled: Boolean? = null,
    @SerializedName("school_app_toggle_name")
    val appToggleName: String? = "",
    @SerializedName("school_app_button_text")
    val appButtonText: String? = ""
)

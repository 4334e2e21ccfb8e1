/*
 * Nests the mobile settings under the JSON key "mobile"; the value is null when that key is
 * absent.
 */
package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettingsResponse(
    @field:SerializedName("mobile") val mobileSettings: MobileSettingsResponse? = null,
)

package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import json.JsonName

/**
 * Wraps only the "mobile" object; other keys under settings are ignored.
 */
@Keep
data class SettingsResponse(
    @field:JsonName("mobile") val mobileSettings: MobileSettingsResponse? = null,
)

/*
 * Gson model for the forms_service_enabled flag, which stays null when the JSON omits that key.
 */
package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParentFeatureFlags(
    @SerializedName("forms_service_enabled")
    val formsServiceEnabled: Boolean? = null
)

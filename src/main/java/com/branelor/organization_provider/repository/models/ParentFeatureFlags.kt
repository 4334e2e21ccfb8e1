package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import qn.Json

/**
 * Null when the key is absent, so callers must treat null separately from false.
 */
@Keep
data class ParentFeatureFlags(
    @Json("forms_service_enabled")
    val formsServiceEnabled: Boolean? = null
)

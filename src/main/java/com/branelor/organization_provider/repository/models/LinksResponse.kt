package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import qn.Json

/**
 * Forms is null when the response has no "forms" key.
 */
@Keep
data class LinksResponse(
    @Json("forms")
    val forms: String? = null
)

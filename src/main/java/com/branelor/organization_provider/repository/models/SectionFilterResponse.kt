package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import json.JsonName

/**
 * All fields may be null; an absent "position" gives null, not zero.
 */
@Keep
data class SectionFilterResponse(
    @field:JsonName("id") val id: Long? = null,
    @field:JsonName("name") val name: String? = null,
    @field:JsonName("position") val position: Int? = null
)

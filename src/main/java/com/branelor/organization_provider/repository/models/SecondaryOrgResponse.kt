package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import json.JsonName

@Keep
data class SecondaryOrgResponse(
    @field:JsonName("name") val name: String? = null,
    @field:JsonName("id") val id: Long? = null,
    @field:JsonName("token") val token: String? = null,
    @field:JsonName("organization_alias")val organizationAlias: String? = null,
    @field:JsonName("position") val position: Int? = null,
    @field:JsonName("settings") val settings: SettingsResponse? = null,
    @field:JsonName("custom_sections") val customSections: List<CustomSectionResponse?>? = null
)

/*
 * Models one secondary organization read from JSON by Gson; every property is nullable, so a key
 * missing from the payload leaves null.
 */
package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName is put on the backing fields, which Gson reads, so the JSON keys stay fixed even
 * if property names change.
 */
@Keep
data class SecondaryOrgResponse(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("token") val token: String? = null,
    @field:SerializedName("organization_alias")val organizationAlias: String? = null,
    @field:SerializedName("position") val position: Int? = null,
    @field:SerializedName("settings") val settings: SettingsResponse? = null,
    @field:SerializedName("custom_sections") val customSections: List<CustomSectionResponse?>? = null
)

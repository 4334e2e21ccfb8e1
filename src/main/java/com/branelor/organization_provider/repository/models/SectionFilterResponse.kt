/*
 * Models a section filter read from JSON: its id, name and position, each null when its key is
 * absent.
 */
package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionFilterResponse(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("position") val position: Int? = null
)

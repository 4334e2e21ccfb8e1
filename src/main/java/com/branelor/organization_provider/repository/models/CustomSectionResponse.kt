/*
 * Models one custom section as Gson decodes it from JSON, mapping snake_case keys such as
 * name_underscore and section_filters onto Kotlin properties.
 */
package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an absent key leaves it null; firstFilter is
 * typed Any?, so Gson fills it with whatever structure the JSON holds.
 */
@Keep
data class CustomSectionResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("name_underscore")
    val nameUnderscore: String? = null,
    @SerializedName("links")
    val links: LinksResponse? = null,
    @SerializedName("first_filter")
    val firstFilter: Any? = null,
    @SerializedName("section_filters")
    val sectionFilters: List<SectionFilterResponse>? = null,
    @SerializedName("features")
    val features: List<String>? = null,
    @SerializedName("position")
    val position: Int? = null
)

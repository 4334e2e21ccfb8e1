package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import qn.Json

/**
 * Every field is nullable with a null default, so a section parses even when the response omits
 * any key.
 */
@Keep
data class CustomSectionResponse(
    @Json("id")
    val id: Long? = null,
    @Json("name")
    val name: String? = null,
    @Json("icon")
    val icon: String? = null,
    @Json("name_underscore")
    val nameUnderscore: String? = null,
    @Json("links")
    val links: LinksResponse? = null,
    @Json("first_filter")
    val firstFilter: Any? = null,
    @Json("section_filters")
    val sectionFilters: List<SectionFilterResponse>? = null,
    @Json("features")
    val features: List<String>? = null,
    @Json("position")
    val position: Int? = null
)

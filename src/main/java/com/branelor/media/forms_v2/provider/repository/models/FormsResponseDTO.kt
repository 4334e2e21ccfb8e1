/*
 * Models the forms list as JSON:API resources. Each form is a "forms" resource whose settings
 * arrive as a nested attribute object, and whose icon is a relationship to an "icons" resource.
 */
package com.branelor.media.forms_v2.provider.repository.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/** A form of the forms API's list (JSON:API resource "forms"); its icon comes in the included resources. */
@Type("forms")
class FormsResponseDTO(
    @Id val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    val secondaryOrganizationId: String? = null,
    val closeDate: String? = null,
    val url: String? = null,
    val createdAt: String? = null,
    val uniqueId: String? = null,
    val settings: FormSettingsDTO? = null,
    val brandId: String? = null,
    val description: String? = null,
    @Relationship("icon") val icon: IconDTO? = null,
)

class FormSettingsDTO(val schoolAppMenuVisibility: Boolean? = null)

/**
 * This type name must match the icon relationship's resource type in the response, or the icon is
 * not resolved.
 */
@Type("icons")
class IconDTO(
    @Id val id: String? = null,
    val whiteImageUrl: String? = null,
)

package com.branelor.media.forms_v2.provider.repository.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/** A question of a form (JSON:API resource "elements"); its choices come in the included resources. */
@Type("elements")
class FormElementDTO(
    @Id val id: String? = null,
    val title: String? = null,
    val position: Int? = null,
    val elementType: String? = null,
    val config: FormElementConfigDTO? = null,
    @Relationship("element_choices") val elementChoices: List<ElementChoiceDTO>? = null,
)

class FormElementConfigDTO(
    val description: String? = null,
    val requiredAnswer: Boolean? = null,
    val charactersLimit: Int? = null,
    // Named here, as Jackson would read the Kotlin name as "dropdown".
    @field:JsonProperty("isDropdown") val isDropdown: Boolean? = null,
    val dateTimeType: String? = null,
    val leftLabel: String? = null,
    val rightLabel: String? = null,
    val upperBound: Int? = null,
)

@Type("element_choices")
class ElementChoiceDTO(
    @Id val id: String? = null,
    val title: String? = null,
)

package model

/** A question of a form v2, as the details screen shows it. */
data class FormV2Element(
    val id: String,
    val title: String,
    val position: Int,
    val elementType: String,
    val description: String,
    val requiredAnswer: Boolean,
    val charactersLimit: Int,
    val isDropdown: Boolean,
    val dateTimeType: String?,
    val elementChoices: List<ElementChoice>,
    val leftLabel: String,
    val rightLabel: String,
    val upperBound: Int,
)

/** A choice of a question. */
data class ElementChoice(
    val formElementId: Int,
    val id: String,
    val title: String,
)

package app.assessment.models

/**
 * SubmitAnswer Model
 *
 * This model represents a answer to a question that is going to be submitted.
 *
 * @param choiceId String {@link String} id of the selected choice that this answer represents
 */
data class SubmitAnswer(
    val choiceId: String
)

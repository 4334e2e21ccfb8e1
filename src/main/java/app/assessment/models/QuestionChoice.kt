package app.assessment.models

/**
 * QuestionChoice Model
 *
 * This model represents an answer option.
 *
 * @param id String {@link String} unique id for this choice
 * @param title String {@link String} the text of this choice
 * @param questionId String {@link String} the id of the question that this is an option for
 * @param isCorrectAnswer boolean {@link boolean} whether this option is considered correct
 */
data class QuestionChoice(
    val id: String,
    val title: String,
    val questionId: String,
    val isCorrectAnswer: Boolean
)

package app.assessment.models

/**
 * Question Model
 *
 * This model represents a individual question for an assessment.
 *
 * @param type QuestionType {@link QuestionType} representing what question format this question is.
 * @param id String {@link String} unique id for this question
 * @param title String {@link String} the question to be answered
 * @param description String {@link String} any additional context for this question
 * @param position String {@link String} the position of this question in relation to the rest of the
 * assessment
 * @param points String {@link String} the points that a student can earn for this question. Can be
 * an empty string if the assessment is ungraded.
 * @param requiredAnswer boolean {@link boolean} whether this question requires an answer.
 */
data class Question(
    val id: String,
    val type: QuestionType,
    val title: String,
    val description: String,
    val position: String,
    val points: String,
    val requiredAnswer: Boolean,
    val choices: List<QuestionChoice>
)

package app.assessment.models

/**
 * Results Model
 *
 * This model represents a results collection for an assessment.
 *
 * @param assessmentId String {@link String} the id for the assessment that this is a result for
 * @param questionResults List<QuestionResult> {@link QuestionResult} a list of the results for each
 * question
 */
data class Results (
    val assessmentId: String,
    val questionResults: List<QuestionResult>
)

package app.assessment.models

/**
 * SubmissionAnswer Model
 *
 * This model represents an answer to a question that has been submitted as part of an assessment.
 *
 * Ex: A student has completed an assessment for the PTA survey they will answer each question and
 * their responses to said questions would the submission answers.
 *
 * @param id String {@link String} the id for this question submission answer
 * @param questionId String {@link String} the id for the question that this question submission
 * answer is for
 * @param answerText String {@link String} the answer text for this question submission answer
 * @param choiceIds List<String> {@link String} the id of the off choices the student selected for
 * this question
 * @param pointsGiven String {@link String} the points that the student was given for this question
 * @param feedback String {@link String} feedback for the student
 */
data class SubmissionAnswer(
    val id: String,
    val questionId: String,
    val answerText: String,
    val choiceIds: List<String>,
    val pointsGiven: String,
    val feedback: String
)

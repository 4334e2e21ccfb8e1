package app.assessment.models

/**
 * SubmissionContainer Model
 *
 * This model represents a container for details about the submission and all the answers that were
 * submitted.
 *
 * @param submission Submission {@link Submission} the submission details
 * @param answers List<SubmissionAnswer> {@link SubmissionAnswer} the individual submission answers
 */
data class SubmissionContainer (
    val submission: Submission,
    val answers: List<SubmissionAnswer>
)

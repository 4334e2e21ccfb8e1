package app.assessment.models

/**
 * Submission Model
 *
 * This model represents a container for details about the submission.
 *
 * @param status SubmissionStatus {@link SubmissionStatus} the status of the submission
 */
data class Submission (
    val status: SubmissionStatus
)

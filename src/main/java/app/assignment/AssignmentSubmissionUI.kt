/*
 * Pairs a submission's displayed grade text with its SubmissionState.
 */
package app.assignment

data class AssignmentSubmissionUI(val grade: String, val status: SubmissionState)

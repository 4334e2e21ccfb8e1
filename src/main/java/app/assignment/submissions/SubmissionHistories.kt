/*
 * Groups the history entries recorded for one submission under that submission's id.
 */
package app.assignment.submissions

data class SubmissionHistories(
    val submissionId: String,
    val submissionHistories: List<SubmissionHistory>
)

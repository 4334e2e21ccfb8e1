/*
 * Holds one submission's id, its text content and the integer ids of its attachments.
 */
package app.assignment.submissions

data class AssignmentSubmission(
    val submissionId: String,
    val content: String,
    val attachmentsIds: List<Int>
)

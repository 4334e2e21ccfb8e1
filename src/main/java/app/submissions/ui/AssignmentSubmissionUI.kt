/*
 * A submission's response text and attachments for display, defaulting to empty.
 */
package app.submissions.ui

data class AssignmentSubmissionUI(
    val submissionId: String = "",
    val response: String = "",
    val attachments: List<StudentHubSubmissionAttachmentUI> = emptyList()
)

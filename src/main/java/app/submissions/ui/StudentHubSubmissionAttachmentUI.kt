package app.submissions.ui

/** An attachment of the submission being edited, known by the id the content update sends. */
data class StudentHubSubmissionAttachmentUI(val attachmentId: Int)

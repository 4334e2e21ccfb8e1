package app.submissions.ui

import app.assignment.submissions.SubmissionEventType
import app.assignment.submissions.SubmissionStatus

/**
 * One history entry's message payload; feedback and content are plain strings, not nullable.
 */
data class MessageSubmissionHistoryUI(
    val action: SubmissionEventType,
    val attachments: List<StudentHubSubmissionAttachmentUI>,
    val author: String,
    val content: String,
    val feedback: String,
    val status: SubmissionStatus
)

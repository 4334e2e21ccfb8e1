/*
 * Display data for one submission history event: the action taken, who took it, its content,
 * feedback and attachments, and the submission status.
 */
package app.submissions.ui

import app.assignment.submissions.SubmissionEventType
import app.assignment.submissions.SubmissionStatus
import app.submissions.ui.StudentHubSubmissionAttachmentUI as StudentHubUIAttachment

data class MessageSubmissionHistoryUI(
    val action: SubmissionEventType,
    val attachments: List<StudentHubUIAttachment>,
    val author: String,
    val content: String,
    val feedback: String,
    val status: SubmissionStatus
)

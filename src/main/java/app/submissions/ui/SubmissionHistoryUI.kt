/*
 * One history entry for display, pairing its type and timestamp with its message.
 */
package app.submissions.ui

import app.assignment.submissions.SubmissionHistoryType

data class SubmissionHistoryUI(
    val id: String,
    val historyType: SubmissionHistoryType,
    val message: MessageSubmissionHistoryUI,
    val createdAt: String
)

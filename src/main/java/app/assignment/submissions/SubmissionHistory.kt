/*
 * One typed history entry that wraps a single message payload with an id and a creation time.
 */
package app.assignment.submissions

data class SubmissionHistory(
    val id: String,
    val historyType: SubmissionHistoryType,
    val message: MessageSubmissionHistory,
    val createdAt: String
)

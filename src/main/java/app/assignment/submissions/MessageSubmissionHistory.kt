/*
 * Payload of one history entry: who acted, what they sent, what feedback came back and the
 * resulting status.
 */
package app.assignment.submissions

data class MessageSubmissionHistory(
    val action: SubmissionEventType,
    val attachments: List<Int>,
    val author: String,
    val content: String,
    val feedback: String,
    val status: SubmissionStatus
)

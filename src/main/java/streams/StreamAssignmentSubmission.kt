/*
 * Holds an assignment's submission state: its arn, reviewed and turned-in flags, grade text and
 * status.
 */
package streams

import com.branelor.rooms.streams.provider.domain.AssignmentSubmissionStatus

data class StreamAssignmentSubmission(
    val arn: String,
    val reviewed: Boolean,
    val turnedIn: Boolean,
    val grade: String,
    val status: AssignmentSubmissionStatus
)

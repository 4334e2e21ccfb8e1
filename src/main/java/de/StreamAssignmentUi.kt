package de

import app.assignment.AssignmentSubmissionUI
import app.chat.models.AttachmentUI
import com.branelor.rooms.streams.provider.domain.StreamType

/** An assignment in the stream, with the student's submission. */
class StreamAssignmentUi(
    streamId: String,
    id: String,
    author: AuthorUi,
    originalDescription: String,
    date: String,
    time: String,
    attachments: List<AttachmentUI>,
    originalTitle: String,
    val maxPoints: String,
    val dueOn: String,
    val isOverdue: Boolean,
    val submission: AssignmentSubmissionUI,
    val googleClassroomId: String,
) : StreamUi(streamId, id, author, originalDescription, date, time, attachments, originalTitle, StreamType.STREAM_TYPE_ASSIGNMENT.name) {
    /** A linked-classroom assignment shows its classroom label. */
    val googleClassroomLink: String get() = googleClassroomId
    /** As the row shows its classroom label: a non-empty link. */
    val isGoogleClassroom: Boolean get() = googleClassroomLink.any()
}

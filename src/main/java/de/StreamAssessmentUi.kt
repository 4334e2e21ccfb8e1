package de

import app.assignment.AssessmentStatus
import app.chat.models.AttachmentUI
import com.branelor.rooms.streams.provider.domain.StreamType
import java.util.Calendar

/** An assessment in the stream, with the student's progress on it. */
class StreamAssessmentUi(
    streamId: String,
    id: String,
    author: AuthorUi,
    originalDescription: String,
    date: String,
    time: String,
    attachments: List<AttachmentUI>,
    originalTitle: String,
    val missing: Boolean,
    val maxPoints: String,
    val grade: String,
    val questionCount: String,
    val dueOn: Calendar?,
    val submittedOn: Calendar?,
    val gradedOn: Calendar?,
    val status: AssessmentStatus,
) : StreamUi(streamId, id, author, originalDescription, date, time, attachments, originalTitle, StreamType.STREAM_TYPE_ASSESSMENT.name)

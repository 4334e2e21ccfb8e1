package de

import app.chat.models.AttachmentUI
import com.branelor.rooms.streams.provider.domain.StreamType

/** An announcement in the stream. */
class StreamAnnouncementUi(
    streamId: String,
    id: String,
    author: AuthorUi,
    originalDescription: String,
    date: String,
    time: String,
    attachments: List<AttachmentUI>,
) : StreamUi(streamId, id, author, originalDescription, date, time, attachments, null, StreamType.STREAM_TYPE_ANNOUNCEMENT.name)

package com.branelor.rooms.streams.provider.domain

/** The kind of a stream post, as the rooms API names it in streamType. */
enum class StreamType {
    STREAM_TYPE_ANNOUNCEMENT,
    STREAM_TYPE_ASSIGNMENT,
    STREAM_TYPE_ASSESSMENT,
    STREAM_TYPE_UNSPECIFIED
}

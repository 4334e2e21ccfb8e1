package com.branelor.rooms.streams.provider.domain

/** Filters of the stream and classwork lists, sent by name: classwork to do, turned in, and published posts. */
enum class StreamFilter {
    FILTER_CREATED,
    FILTER_SUBMITTED,
    FILTER_PUBLISHED
}

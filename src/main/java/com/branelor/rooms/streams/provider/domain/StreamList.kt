package com.branelor.rooms.streams.provider.domain

/** One page of stream posts with the tokens of the pages around it and the list's totals. */
data class StreamList(
    val streamList: List<StreamDomain>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalPages: Int,
    val totalCount: Int
)

package com.branelor.rooms.streams.provider.domain

import com.branelor.rooms.streams.provider.remote.TranslatedContentDTO

/** One stream post: its type, its message of that type and who posted it. */
data class StreamDomain(
    val id: String,
    val type: StreamType,
    val message: StreamMessage,
    val streamObjectId: String,
    val classId: String,
    val districtId: String,
    val postedBy: PostedBy,
    val termId: String,
    val translatedContent: TranslatedContentDTO?
)

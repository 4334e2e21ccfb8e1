package com.branelor.rooms.streams.provider.domain

/** A post's title and content in the device's language, with the kind of post it is. */
data class TranslatedPost(
    val streamId: String,
    val title: String,
    val content: String,
    val postType: String
)

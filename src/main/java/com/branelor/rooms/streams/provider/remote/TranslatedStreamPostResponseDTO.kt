package com.branelor.rooms.streams.provider.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Translated title and content of a stream post.
 *
 * The property names match the keys of the expected JSON response.
 */
@Keep
data class TranslatedStreamPostResponseDTO(
    @JsonKey("streamId")
    val streamId: String,
    @JsonKey("title")
    val title: String,
    @JsonKey("content")
    val content: String
)

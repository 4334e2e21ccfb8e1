package com.branelor.rooms.streams.provider.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Asks for a post in the given language. */
@Keep
data class TranslatePostRequestDTO(
    @SerializedName("streamId") val streamId: String,
    @SerializedName("language") val language: String
)

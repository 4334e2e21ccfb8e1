package com.branelor.rooms.streams.provider.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A post's title (name) and text (instructions) in the user's language, when the API has them. */
@Keep
data class TranslatedContentDTO(
    @SerializedName("name") val name: String?,
    @SerializedName("instructions") val instructions: String?
)

package com.branelor.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Paging block of the rooms lists; the counts come as text. */
@Keep
data class RoomsMetaResponse(
    @SerializedName("totalPages") val totalPages: String?,
    @SerializedName("totalItems") val totalItems: String?
)

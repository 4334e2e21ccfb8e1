package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The files a media-mode documents search found. */
@Keep
data class FileSearchResponse(
    @SerializedName("results")
    val results: List<FileResponse?>? = null,
)

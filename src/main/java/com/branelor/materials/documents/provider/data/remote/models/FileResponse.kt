package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A file (asset) of a media-mode documents folder or search. */
@Keep
data class FileResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("file_extension")
    val fileExtension: String? = null,
    @SerializedName("file_size")
    val fileSize: String? = null,
)

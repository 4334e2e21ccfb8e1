package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One media-mode documents folder. */
@Keep
data class SingleFolderResponse(
    @SerializedName("folder")
    val folder: FolderResponse? = null,
)

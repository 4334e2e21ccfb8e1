package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The media-mode documents root: its folders and the files outside any folder. */
@Keep
data class RootFolderResponse(
    @SerializedName("folders")
    val folders: List<FolderResponse>? = null,
    @SerializedName("assets")
    val assets: List<FileResponse?>? = null,
)

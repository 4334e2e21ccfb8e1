package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A rooms-mode directory with its subdirectories, files and the path down to it. */
@Keep
data class ParentDirectoryDTO(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("directories")
    val directories: List<InodeDTO>? = null,
    @SerializedName("files")
    val files: List<InodeDTO>? = null,
    @SerializedName("path")
    val path: List<PathDTO?>? = null,
)

/** One step of a directory's path: its name and its path. */
@Keep
data class PathDTO(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("path")
    val path: String? = null,
)

package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An inode's file facts: size in bytes, content type, extension and dates. */
@Keep
data class InodeMetadataDTO(
    @SerializedName("size")
    val size: Long? = null,
    @SerializedName("content_type")
    val contentType: String? = null,
    @SerializedName("extension")
    val extension: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)

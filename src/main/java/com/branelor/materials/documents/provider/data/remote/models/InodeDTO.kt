/*
 * Holds one inode entry parsed by Gson. Its parentId refers to a containing entry, and
 * childrenCount gives how many entries sit below it. The nested metadata and owner objects are
 * parsed into their own types.
 */
package com.branelor.materials.documents.provider.data.remote.models

import a9.WindowElement
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key absent from the JSON stays null. The id
 * is a Long while inodeId is kept as a String.
 */
@Keep
data class InodeDTO(
    @SerializedName("children_count")
    val childrenCount: Int? = null,
    @SerializedName("download_url")
    val downloadUrl: String? = null,
    @SerializedName("external_arn")
    val externalArn: String? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("groups")
    val groups: List<String>? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("inode_id")
    val inodeId: String? = null,
    @SerializedName("metadata")
    val metadata: InodeMetadataDTO? = null,
    @SerializedName("mime_group")
    val mimeGroup: String? = null,
    @SerializedName("owner")
    val owner: WindowElement? = null,
    @SerializedName("parent_id")
    val parentId: Long? = null,
    @SerializedName("read_only")
    val readOnly: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
)

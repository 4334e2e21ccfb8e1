package com.branelor.materials.documents.provider.data.remote.models

import a9.WindowElement
import androidx.annotation.Keep
import qn.c_2

/**
 * All fields are nullable with defaults, so callers must handle any missing key. The numeric id
 * differs from the string inodeId, and parentId is numeric.
 */
@Keep
data class InodeDTO(
    @c_2("children_count")
    val childrenCount: Int? = null,
    @c_2("download_url")
    val downloadUrl: String? = null,
    @c_2("external_arn")
    val externalArn: String? = null,
    @c_2("filename")
    val filename: String? = null,
    @c_2("groups")
    val groups: List<String>? = null,
    @c_2("id")
    val id: Long? = null,
    @c_2("inode_id")
    val inodeId: String? = null,
    @c_2("metadata")
    val metadata: InodeMetadataDTO? = null,
    @c_2("mime_group")
    val mimeGroup: String? = null,
    @c_2("owner")
    val owner: WindowElement? = null,
    @c_2("parent_id")
    val parentId: Long? = null,
    @c_2("read_only")
    val readOnly: Boolean? = null,
    @c_2("type")
    val type: String? = null,
    @c_2("user_id")
    val userId: String? = null,
)

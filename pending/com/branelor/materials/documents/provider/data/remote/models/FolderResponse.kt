package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import qn.c_2

/**
 * Every field is nullable with a default, so a payload that omits any key still parses. Unlike
 * assets, folders defaults to an empty list, so an absent key yields no subfolders rather than
 * null; an explicit null still yields null. Nested folders reuse this type, so the tree can go to
 * any depth.
 */
@Keep
data class FolderResponse(
    @c_2("ancestry")
    val ancestry: Any? = null,
    @c_2("items_count")
    val itemsCount: Int? = null,
    @c_2("containable_id")
    val containableId: Any? = null,
    @c_2("containable_type")
    val containableType: Any? = null,
    @c_2("created_at")
    val createdAt: String? = null,
    @c_2("custom_section_id")
    val customSectionId: Int? = null,
    @c_2("deleted_at")
    val deletedAt: Any? = null,
    @c_2("folder_name")
    val folderName: String? = null,
    @c_2("id")
    val id: Long? = null,
    @c_2("parent_organization_id")
    val parentOrganizationId: Int? = null,
    @c_2("position")
    val position: Int? = null,
    @c_2("secondary_organization_id")
    val secondaryOrganizationId: Int? = null,
    @c_2("updated_at")
    val updatedAt: String? = null,
    @c_2("user_id")
    val userId: Any? = null,
    @c_2("assets")
    var assets: List<FileResponse>? = null,
    @c_2("folders")
    var folders: List<FolderResponse>? = emptyList(),
)

/*
 * Describes one folder as JSON parsed by Gson, with each field bound to its snake_case key. Its
 * assets hold FileResponse entries and its folders hold nested FolderResponse values, so a single
 * response can carry a whole folder tree.
 */
package com.branelor.materials.documents.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FolderResponse(
    @SerializedName("ancestry")
    val ancestry: Any? = null,
    @SerializedName("items_count")
    val itemsCount: Int? = null,
    @SerializedName("containable_id")
    val containableId: Any? = null,
    @SerializedName("containable_type")
    val containableType: Any? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("custom_section_id")
    val customSectionId: Int? = null,
    @SerializedName("deleted_at")
    val deletedAt: Any? = null,
    @SerializedName("folder_name")
    val folderName: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("parent_organization_id")
    val parentOrganizationId: Int? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("secondary_organization_id")
    val secondaryOrganizationId: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("user_id")
    val userId: Any? = null,
    @SerializedName("assets")
    var assets: List<FileResponse>? = null,
    @SerializedName("folders")
    var folders: List<FolderResponse>? = emptyList(),
)

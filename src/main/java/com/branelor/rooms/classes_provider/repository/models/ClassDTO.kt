/*
 * Gson model for one class record. @Keep keeps shrinking from renaming it, and each property is
 * bound to its JSON key. All fields are nullable, so absent keys become null.
 */
package com.branelor.rooms.classes_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClassDTO(
    @SerializedName("archivedAt")
    val archivedAt: Any?,
    @SerializedName("className")
    val className: String?,
    @SerializedName("colorCode")
    val colorCode: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("published")
    val published: Boolean?,
    @SerializedName("teachers")
    val teachers: List<TeacherDTO>?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("termClassComposeId")
    val termClassComposeId: String?,
)

package com.branelor.rooms.class_info.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A teacher of a class (also a class's owner). */
@Keep
data class TeachersResponseDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("avatarUrl")
    val avatarUrl: String?,
    @SerializedName("entityType")
    val entityType: String?,
    @SerializedName("classCount")
    val classCount: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("archivedAt")
    val archivedAt: String?,
)

package com.branelor.rooms.classes_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A teacher of a class as v1/classes_teachers lists it. */
@Keep
data class TeacherDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("avatarUrl")
    val avatarUrl: String?,
    @SerializedName("userId")
    val userId: String?,
)

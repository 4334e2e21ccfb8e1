package com.branelor.rooms.class_info.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** GET v1/classes/[class_id]/teachers; the key is chosen (the tree does not keep it). */
@Keep
data class TeachersListDTO(
    @SerializedName("teachers")
    val teacherList: List<TeachersResponseDTO>?,
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A class's attendees (GET v1/classes/[class_id]/attendees): teachers, and students with their guardians. */
@Keep
data class ParticipantListDTO(
    @field:SerializedName("teachers") val teachers: List<ParticipantDTO>? = null,
    @field:SerializedName("students") val students: List<ParticipantDTO>? = null,
)

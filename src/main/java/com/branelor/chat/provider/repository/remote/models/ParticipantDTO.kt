package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One attendee: who they are, their type (PARTICIPANT_TYPE_STAFF / GUARDIAN / STUDENT) and a student's guardians. */
@Keep
data class ParticipantDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("participantType") val participantType: String? = null,
    @field:SerializedName("guardians") val guardians: List<ParticipantDTO>? = null,
)

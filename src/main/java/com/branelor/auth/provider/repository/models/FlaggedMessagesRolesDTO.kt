package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** Which roles may flag messages, from the client's mobile settings. */
data class FlaggedMessagesRolesDTO(
    @SerializedName("guardian") val guardian: Boolean?,
    @SerializedName("student") val student: Boolean?,
)

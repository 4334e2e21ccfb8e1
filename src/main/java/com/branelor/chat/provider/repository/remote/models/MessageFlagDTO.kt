package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A message's flag as the chat server sends it: status (MESSAGE_FLAG_STATUS_*), id, resolution and who reported it. */
@Keep
data class MessageFlagDTO(
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("messageFlagId") val messageFlagId: String? = null,
    @field:SerializedName("resolvedAt") val resolvedAt: String? = null,
    @field:SerializedName("resolutionType") val resolutionType: String? = null,
    @field:SerializedName("reportedBy") val reportedBy: ParticipantDTO? = null,
)

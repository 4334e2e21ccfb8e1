package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a new thread (POST v1/chat_threads): its name and participants. */
@Keep
data class CreateChatThreadRequestBodyDTO(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("participantIds") val participantIds: List<String>,
)

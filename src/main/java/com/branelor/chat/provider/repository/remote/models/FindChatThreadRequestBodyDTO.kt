package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of POST v1/chat_threads/find: the two ids its caller passes and the participants. */
@Keep
data class FindChatThreadRequestBodyDTO(
    @field:SerializedName("classId") val classId: String,
    @field:SerializedName("chatThreadId") val chatThreadId: String,
    @field:SerializedName("participantIds") val participantIds: List<String>,
)

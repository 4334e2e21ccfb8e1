package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A chat thread of a class: its title, members, last message, unread count and when the user last read it. */
@Keep
data class ChatThreadDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("classId") val classId: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("participants") val participants: List<ParticipantDTO>? = null,
    @field:SerializedName("lastMessage") val lastMessage: MessageDTO? = null,
    @field:SerializedName("unreadMessagesCount") val unreadMessagesCount: Int? = null,
    @field:SerializedName("lastMessageReadAt") val lastMessageReadAt: String? = null,
)

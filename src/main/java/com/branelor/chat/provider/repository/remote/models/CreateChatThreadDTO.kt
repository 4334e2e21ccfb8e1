package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of a new message (POST v1/chat_threads/{chat_thread_id}/messages); the last field is
 * "UPDATE_LAST_MESSAGE_READ_AT" or "IGNORE_LAST_MESSAGE_READ_AT".
 */
@Keep
data class CreateChatThreadDTO(
    @field:SerializedName("chatThreadId") val chatThreadId: String,
    @field:SerializedName("attachmentIds") val attachmentIds: List<String>,
    @field:SerializedName("content") val content: String,
    @field:SerializedName("association") val association: ChatThreadAssociationDTO?,
    @field:SerializedName("deliveryId") val deliveryId: String,
    @field:SerializedName("updateLastMessageReadAt") val updateLastMessageReadAt: String,
)

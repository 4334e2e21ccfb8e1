package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a thread's messages (GET v1/chat_threads/{chat_thread_id}/messages), its page tokens and the members' reads of the thread. */
@Keep
data class ChatThreadMessagesDTO(
    @field:SerializedName("messages") val messages: List<MessageDTO>? = null,
    @field:SerializedName("nextPageToken") val nextPageToken: String? = null,
    @field:SerializedName("previousPageToken") val previousPageToken: String? = null,
    @field:SerializedName("readReceipts") val readReceipts: List<LastMessageReadAtDTO>? = null,
)

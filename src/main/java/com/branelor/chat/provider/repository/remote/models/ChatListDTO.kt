package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of a class's chat threads (GET v1/classes/[class_id]/chat_threads) and its page tokens. */
@Keep
data class ChatListDTO(
    @field:SerializedName("chatThreads") val chatThreads: List<ChatThreadDTO>? = null,
    @field:SerializedName("nextPageToken") val nextPageToken: String? = null,
    @field:SerializedName("previousPageToken") val previousPageToken: String? = null,
    @field:SerializedName("totalCount") val totalCount: Int? = null,
    @field:SerializedName("totalPages") val totalPages: Int? = null,
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of POST v1/messages/{message_id}/translate: the message and the language wanted. */
@Keep
data class TranslateMessageRequestDTO(
    @field:SerializedName("messageId") val messageId: String,
    @field:SerializedName("language") val language: String,
)

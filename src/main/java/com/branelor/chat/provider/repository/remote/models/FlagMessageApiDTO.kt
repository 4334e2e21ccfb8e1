package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of POST v1/messages/{message_id}/flag: the message, its thread and the reason. */
@Keep
data class FlagMessageApiDTO(
    @field:SerializedName("messageId") val messageId: String,
    @field:SerializedName("chatThreadId") val chatThreadId: String,
    @field:SerializedName("reason") val reason: String,
    @field:SerializedName("associationId") val associationId: String,
)

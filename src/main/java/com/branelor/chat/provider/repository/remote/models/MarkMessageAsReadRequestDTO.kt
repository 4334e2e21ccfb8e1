package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of POST v1/messages/mark_as_read: the last message read. */
@Keep
data class MarkMessageAsReadRequestDTO(
    @field:SerializedName("messageId") val messageId: String,
)

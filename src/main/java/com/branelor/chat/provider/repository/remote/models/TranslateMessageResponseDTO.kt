/*
 * Holds a message id and content, read by Gson from the JSON keys message_id and content.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslateMessageResponseDTO(
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("content")
    val content: String
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import qn.c_2

/**
 * The annotation maps each property to its JSON key, so renaming a property does not change the
 * wire format.
 */
@Keep
data class TranslateMessageResponseDTO(
    @c_2("message_id")
    val messageId: String,
    @c_2("content")
    val content: String
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a socket update on a message channel: the message ([MessageDTO]) as JSON text. */
@Keep
data class BodyDTO(
    @field:SerializedName("payload") val payload: String? = null,
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A read receipt pushed on a thread's socket (channel 2): who read the thread, and when (epoch ms). */
@Keep
data class LastMessageReadAtDTO(
    @field:SerializedName("threadId") val threadId: String? = null,
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("lastMessageReadAt") val lastMessageReadAt: Long? = null,
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.google.gson.annotations.SerializedName

/** A chat message as the server gives it (with its files and its flag, as a flag update on channels 3 and 8 carries it); id and deliveryId are the same 24-hex string for the app's sends. */
@Keep
data class MessageDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("chatThreadId") val chatThreadId: String? = null,
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("createdBy") val createdBy: ParticipantDTO? = null,
    @field:SerializedName("deliveryId") val deliveryId: String? = null,
    @field:SerializedName("messageType") val messageType: String? = null,
    @field:SerializedName("isFlagged") val isFlagged: Boolean? = null,
    @field:SerializedName("flagDetails") val flagDetails: MessageFlagDTO? = null,
    /** The message's files (their id, altText, fileName, mimeType, url, isFlagged). */
    @field:SerializedName("attachments") val attachments: List<MessageAttachment>? = null,
)

package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What a message is about (its association): id, type name and name. */
@Keep
data class ChatThreadAssociationDTO(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("name") val name: String?,
)

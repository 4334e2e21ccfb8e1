/*
 * One file attached to a stream message, as Gson reads it. When the JSON has no flagged key,
 * isFlagged stays false, while the other missing fields become null.
 */
package com.branelor.rooms.streams.provider.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttachmentDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("fileName") val fileName: String?,
    @SerializedName("mimeType") val mimeType: String?,
    @SerializedName("altText") val altText: String?,
    @SerializedName("flagged") val isFlagged: Boolean = false
)

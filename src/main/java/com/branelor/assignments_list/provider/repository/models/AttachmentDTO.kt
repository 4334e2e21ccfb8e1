package com.branelor.assignments_list.provider.repository.models

import com.google.gson.annotations.SerializedName

/** An attachment of a class post or submission, as the rooms API sends it. */
class AttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("mimeType") val mimeType: String? = null,
    @SerializedName("altText") val altText: String? = null,
    @SerializedName("flagged") val isFlagged: Boolean? = null,
)

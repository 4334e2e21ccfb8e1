package com.branelor.rooms.streams.provider.remote

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** One stream post; message is read by the mapper in the shape streamType names. */
@Keep
data class StreamDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("streamType") val streamType: String?,
    @SerializedName("message") val message: JsonElement?,
    @SerializedName("streamObjectId") val streamObjectId: String?,
    @SerializedName("classId") val classId: String?,
    @SerializedName("districtId") val districtId: String?,
    @SerializedName("termId") val termId: String?,
    @SerializedName("postedBy") val postedBy: PostedByDTO?,
    @SerializedName("translatedContent") val translatedContentDTO: TranslatedContentDTO?
)

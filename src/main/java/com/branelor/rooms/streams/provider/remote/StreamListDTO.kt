package com.branelor.rooms.streams.provider.remote

import androidx.annotation.Keep
import com.branelor.api.models.RoomsMetaResponse
import com.google.gson.annotations.SerializedName

/** One page of a class's stream as the rooms API sends it. */
@Keep
data class StreamListDTO(
    @SerializedName("meta") val meta: RoomsMetaResponse?,
    @SerializedName("streamList") val streamList: List<StreamDTO>?,
    @SerializedName("nextPageToken") val nextPageToken: String?,
    @SerializedName("previousPageToken") val previousPageToken: String?
)

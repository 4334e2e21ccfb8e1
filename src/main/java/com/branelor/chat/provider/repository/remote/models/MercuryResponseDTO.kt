package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The payload of a chat socket "data" frame: {"data":{"monitorIDs":{id, chan, body, dropped}}}. */
@Keep
data class MercuryResponseDTO(
    @field:SerializedName("data") val dataDTO: DataDTO? = null,
) {
    @Keep
    data class DataDTO(
        @field:SerializedName("monitorIDs") val monitorIDs: MonitorIDsDTO? = null,
    )

    /** One update: the id (thread or class) and channel it was subscribed under, and its body. */
    @Keep
    data class MonitorIDsDTO(
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("chan") val chan: Int? = null,
        @field:SerializedName("body") val body: String? = null,
        @field:SerializedName("dropped") val dropped: Boolean? = null,
    )
}

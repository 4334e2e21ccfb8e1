/*
 * The poster of a stream item as sent. Any field may be null, but PostedBy takes non-null strings,
 * so converting needs defaults.
 */
package com.branelor.rooms.streams.provider.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostedByDTO(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("staffId") val staffId: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null
)

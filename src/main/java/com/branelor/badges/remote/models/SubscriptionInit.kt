/*
 * Gson message whose type defaults to "connection_init" and whose payload is a bare object.
 */
package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionInit(
    @field:SerializedName("type")
    val type: String = "connection_init",

    @field:SerializedName("payload")
    val payload: Any = Any()
)

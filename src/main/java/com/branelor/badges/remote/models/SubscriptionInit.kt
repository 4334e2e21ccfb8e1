package com.branelor.badges.remote.models

import androidx.annotation.Keep
import qn.c_2

/**
 * Defaults mean a no-argument instance already carries the "connection_init" type and an empty
 * payload object.
 */
@Keep
data class SubscriptionInit(
    @field:c_2("type")
    val type: String = "connection_init",

    @field:c_2("payload")
    val payload: Any = Any()
)

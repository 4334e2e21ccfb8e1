package com.branelor.media.events.provider.repository.remote.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import qn.c_2

/**
 * Both fields default to null, so an absent events list or meta block yields null, not an empty
 * list.
 */
@Keep
data class EventsListResponse(
    @c_2("events") val events: List<EventResponse>? = null,
    @c_2("meta") val meta: MetaResponse? = null,
)

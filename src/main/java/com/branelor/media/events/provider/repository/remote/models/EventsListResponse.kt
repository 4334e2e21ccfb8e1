/*
 * One page of events from the remote API together with its meta block; either part may be absent
 * and then stays null.
 */
package com.branelor.media.events.provider.repository.remote.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class EventsListResponse(
    @SerializedName("events") val events: List<EventResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

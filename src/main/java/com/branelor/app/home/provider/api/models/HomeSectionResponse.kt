package com.branelor.app.home.provider.api.models

import androidx.annotation.Keep
import com.branelor.media.events.provider.repository.remote.models.EventResponse
import com.google.gson.annotations.SerializedName

/**
 * A school's home feed: the coming events, the combined feed's latest posts and the coming menus,
 * with the school's name and logo. Absent keys stay null.
 */
@Keep
data class HomeSectionResponse(
    @SerializedName("events") val events: List<EventResponse>? = null,
    @SerializedName("combined_feeds") val combinedFeeds: List<ValsaLinResponse>? = null,
    @SerializedName("menus") val menus: List<MenuResponse>? = null,
    @SerializedName("meta") val meta: HomeMetaResponse? = null,
)

/** The school the home feed belongs to, as the feed's header shows it. */
@Keep
data class HomeMetaResponse(
    @SerializedName("school_name") val schoolName: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
)

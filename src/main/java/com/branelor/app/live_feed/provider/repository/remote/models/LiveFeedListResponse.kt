package com.branelor.app.live_feed.provider.repository.remote.models

import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/** A page of live_feeds.json. */
class LiveFeedListResponse(
    @SerializedName("live_feeds") val liveFeed: List<LiveFeedResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

class LiveFeedResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("time_ago") val time_ago: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("live_feed_images") val live_feed_images: List<LiveFeedImageResponse>? = null,
)

class LiveFeedImageResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("alt_text") val alt_text: String? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("width") val width: Int? = null,
)

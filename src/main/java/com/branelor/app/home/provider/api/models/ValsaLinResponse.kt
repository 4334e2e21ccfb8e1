/*
 * Carries one feed item as Gson parses it from JSON, with each property bound to its key by c_2
 * (SerializedName).
 */
package com.branelor.app.home.provider.api.models

import androidx.annotation.Keep
import com.branelor.app.live_feed.provider.repository.remote.models.LiveFeedImageResponse
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept from shrinking so that Gson can still reach the fields by reflection. Every property
 * defaults to null, so a key missing from the JSON leaves null.
 */
@Keep
data class ValsaLinResponse(
    @c_2("id") var id: Long? = null,
    @c_2("title") var title: String? = null,
    @c_2("content") var content: String? = null,
    @c_2("content_text") var content_text: String? = null,
    @c_2("status") var status: String? = null,
    @c_2("time_ago") var time_ago: String? = null,
    @c_2("author") var author: String? = null,
    @c_2("author_avatar") var author_avatar: String? = null,
    @c_2("cover_image") var cover_image: String? = null,
    @c_2("link") var link: String? = null,
    @c_2("source") var source: String? = null,
    @c_2("live_feed_images") val live_feed_images : List<LiveFeedImageResponse>? = null,
    @c_2("gallery_images") val gallery_images : List<String>? = null,
    @c_2("image_large") val image_large: String? = null
)

/*
 * Gson models for a page of live-feed posts and their images, with every field nullable and null
 * by default. LiveFeedImageResponse is Parcelable by hand, so writeToParcel and createFromParcel
 * must keep the same field order: id, url, alt_text, height, width.
 */
package com.branelor.app.live_feed.provider.repository.remote.models

import com.branelor.api.models.MetaResponse
import android.os.Parcel
import android.os.Parcelable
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
) : Parcelable {
    // Parcelled by hand so the combined feed's items can write and read it in line.
    override fun writeToParcel(p: Parcel, flags: Int) {
        // writeValue tags the type, so a null id, height or width is read back as null.
        p.writeValue(id)
        p.writeString(url)
        p.writeString(alt_text)
        p.writeValue(height)
        p.writeValue(width)
    }

    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so the outer class gets the static CREATOR field that
     * Android's Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<LiveFeedImageResponse> {
        /**
         * Fields are read in write order, and the casts turn the boxed values, or null, back into
         * Long? and Int?.
         */
        override fun createFromParcel(p: Parcel) = LiveFeedImageResponse(
            p.readValue(Long::class.java.classLoader) as Long?, p.readString(), p.readString(),
            p.readValue(Int::class.java.classLoader) as Int?, p.readValue(Int::class.java.classLoader) as Int?,
        )

        override fun newArray(size: Int) = arrayOfNulls<LiveFeedImageResponse>(size)
    }
}

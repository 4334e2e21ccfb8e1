/*
 * Parcelable news article model read from JSON by Gson, with each property keyed by the JSON name
 * given in its annotation. Every property is nullable, mutable and defaulted, so keys missing from
 * the payload keep the defaults shown.
 */
package com.branelor.media.news.provider.repository.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as Flat
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NewsArticleResponse(
    @Flat("id") var id: Long? = 0L,
    @Flat("title") var title: String? = null,
    @Flat("content") var content: String? = null,
    @Flat("content_text") var content_text: String? = null,
    @Flat("time_ago") var time_ago: String? = null,
    @Flat("author") var author: String? = null,
    @Flat("author_avatar") var author_avatar: String? = null,
    @Flat("cover_image") var cover_image: String? = null,
    @Flat("link") var link: String? = null,
    @Flat("gallery_images") var gallery_images: ArrayList<String>? = arrayListOf(),
) : Parcelable

/*
 * Holds one news article as mutable, mostly nullable fields, with value equality over them.
 */
package com.branelor.media.news.provider.domain.models

import androidx.annotation.Keep
import app.model.base.BaseEntity
import java.util.Objects

@Keep
class NewsArticle(
    var id: Long = 0,
    var title: String? = null,
    var content: String? = null,
    var content_text: String? = null,
    var time_ago: String? = null,
    var author: String? = null,
    var author_avatar: String? = null,
    var cover_image: String? = null,
    var link: String? = null,
    var gallery_images: List<String>? = null
) : BaseEntity(id) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Because this compares exact classes, an instance of a subclass is never equal to a plain
        // NewsArticle.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as NewsArticle
        // gallery_images takes no part here, so two articles that differ only in their galleries
        // compare equal.
        return id == that.id && title == that.title && content == that.content && content_text == that.content_text && time_ago == that.time_ago && author == that.author && author_avatar == that.author_avatar && cover_image == that.cover_image && link == that.link
    }

    override fun hashCode(): Int {
        // Hashes the same nine fields that equals compares, so equal articles always produce equal
        // hashes.
        return Objects.hash(id, title, content, content_text, time_ago, author, author_avatar, cover_image, link)
    }
}

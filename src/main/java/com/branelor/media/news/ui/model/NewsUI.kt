/*
 * Holds one news article for display and passes its id to BaseEntity; every field is mutable and
 * defaults to zero, empty or an empty list.
 */
package com.branelor.media.news.ui.model

import androidx.annotation.Keep
import app.model.base.BaseEntity

@Keep
class NewsUI(
    var id: Long = 0L,
    var title: String? = "",
    var content: String? = "",
    var content_text: String = "",
    var time_ago: String = "",
    var author: String = "",
    var author_avatar: String = "",
    var cover_image: String = "",
    var link: String = "",
    var gallery_images: List<String> = emptyList()
) : BaseEntity(id)

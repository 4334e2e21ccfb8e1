/*
 * Wraps one page of news results: the list of articles plus its meta block, both parsed from the
 * same JSON object.
 */
package com.branelor.media.news.provider.repository.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName as Flat

@Keep
data class NewsArticlesResponse(
    @Flat("articles") val articles: List<NewsArticleResponse>? = ArrayList(),
    @Flat("meta") val meta: MetaResponse? = null,
)

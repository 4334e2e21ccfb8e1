/*
 * Gson model of the pages reply; a missing "pages" key leaves pages null.
 */
package com.branelor.media.pages.provider.repository.remote

import androidx.annotation.Keep
import com.branelor.media.pages.provider.repository.remote.models.Page
import com.google.gson.annotations.SerializedName

@Keep
data class PagesResponse(
    @SerializedName("pages")
    val pages: List<Page>? = null
)

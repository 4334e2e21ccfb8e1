/*
 * Gson model of one page, whose content the fragment loads as HTML.
 */
package com.branelor.media.pages.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Page(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("content")
    val content: String = ""
)

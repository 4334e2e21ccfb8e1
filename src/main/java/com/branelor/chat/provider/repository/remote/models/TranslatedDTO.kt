/*
 * Gson model for a content string and its language, both nullable and null when absent.
 */
package com.branelor.chat.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class TranslatedDTO(
    @c_2("content")
    val content: String? = null,
    @c_2("language")
    val language: String? = null
)

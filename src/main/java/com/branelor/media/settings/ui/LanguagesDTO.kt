/*
 * Wraps the languages list found under the key languages; in Kotlin the list is declared
 * non-nullable.
 */
package com.branelor.media.settings.ui

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LanguagesDTO(
    @SerializedName("languages") val languages: List<LanguageDTO>
)

/*
 * One language entry that pairs a language string from the key language with a code from the key
 * code.
 */
package com.branelor.media.settings.ui

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LanguageDTO(
    @SerializedName("language") val language: String,
    @SerializedName("code") val code: String
)

package com.branelor.media.settings.ui

import androidx.annotation.Keep

import qn.c_2

/**
 * Both fields are non-null, so each entry must carry both a language and a code.
 */
@Keep
data class LanguageDTO(
    @c_2("language") val language: String,
    @c_2("code") val code: String
)

package com.branelor.media.settings.ui

import androidx.annotation.Keep

import qn.c_2

/**
 * Wraps the language list under the JSON key "languages".
 */
@Keep
data class LanguagesDTO(
    @c_2("languages") val languages: List<LanguageDTO>
)

package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/** The terms of use; content is their HTML. */
data class TermsOfUseDTO(
    @SerializedName("content") val content: String? = null,
)

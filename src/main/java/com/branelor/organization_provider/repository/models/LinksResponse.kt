/*
 * Gson model of a section's links object, holding only the optional forms string.
 */
package com.branelor.organization_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinksResponse(
    @SerializedName("forms")
    val forms: String? = null
)

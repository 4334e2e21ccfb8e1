/*
 * One score line read by Gson from id, text and is_primary; missing keys stay null.
 */
package com.branelor.media.athletics.provider.repository.models

import com.google.gson.annotations.SerializedName

data class AthleticsScoreLineDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("is_primary") val isPrimary: Boolean? = null,
)

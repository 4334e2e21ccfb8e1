/*
 * Gson model of one query with id, name and position, each null when its JSON key is absent.
 */
package com.branelor.media.dining.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class QueriesResponse(
    @field:c_2("id") val id: Int? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("position") val position: Int? = null
)

/*
 * Gson model of dining metadata: MetaResponse plus optional queries and a disclaimer, both left
 * null when the JSON omits them.
 */
package com.branelor.media.dining.provider.repository.remote.models

import androidx.annotation.Keep
import app.dining.DiningDisclaimer
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

@Keep
data class DiningMetaResponse(
    @SerializedName("queries") val queries: List<QueriesResponse>? = null,
    @SerializedName("disclaimer") var disclaimer: DiningDisclaimer? = null
) : MetaResponse()

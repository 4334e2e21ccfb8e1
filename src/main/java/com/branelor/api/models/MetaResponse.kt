package com.branelor.api.models

import com.google.gson.annotations.SerializedName

/**
 * Paging block of the media lists; open so a section's own meta can add keys.
 */
open class MetaResponse(
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null,
    @SerializedName("total_count") val totalCount: Int? = null,
)

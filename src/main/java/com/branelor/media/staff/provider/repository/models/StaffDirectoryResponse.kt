package com.branelor.media.staff.provider.repository.models

import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/**
 * The list answers "directory" or "directories", the search answers "results"; the client merges
 * whichever are present.
 */
class StaffDirectoryResponse(
    @SerializedName("directory") val directory: List<StaffMemberResponse>? = null,
    @SerializedName("directories") val directories: List<StaffMemberResponse>? = null,
    @SerializedName("results") val results: List<StaffMemberResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

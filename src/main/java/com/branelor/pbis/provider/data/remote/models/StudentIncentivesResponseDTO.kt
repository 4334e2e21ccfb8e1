package com.branelor.pbis.provider.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student's behavior overview: who they are, their rank and the incentives given to them. */
@Keep
data class StudentIncentivesResponseDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("academicRank") val academicRank: String?,
    @SerializedName("incentives") val incentives: List<IncentiveDTO>?,
)

/**
 * One incentive given (points may be negative) or a class reward (without description and date); a given one's
 * description is its kind (INCENTIVE_POSITIVE, INCENTIVE_NEGATIVE, INCENTIVE_REWARD), which the activity log's points line reads.
 */
@Keep
data class IncentiveDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("points") val points: Int?,
    @SerializedName("description") val description: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("date") val date: String?,
)

/*
 * Gson body of a scores reply: the scores_schedules list and the meta block, each null when
 * absent.
 */
package com.branelor.media.athletics.provider.repository.models

import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

data class AthleticsResponse(
    @SerializedName("scores_schedules") val scoresSchedules: List<AthleticsScoreScheduleResponse>? = null,
    @SerializedName("meta") val meta: MetaResponse? = null,
)

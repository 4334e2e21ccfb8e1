package com.branelor.rooms.assessments.provider.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/** A graded assessment's results, one per question, as the rooms API sends them. */
@Keep
data class ResultsDTO(
    @JsonKey("assessmentId") val assessmentId: String? = null,
    @JsonKey("questionResults") val questionResults: List<QuestionResultDTO>? = null,
)

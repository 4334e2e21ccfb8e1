/*
 * Holds one answer choice of a question as parsed from JSON, with the key correctAnswer mapped to
 * isCorrectAnswer.
 */
package com.branelor.rooms.assessments.provider.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class QuestionChoiceDTO(
    @JsonKey("id") val id: String? = null,
    @JsonKey("questionId") val questionId: String? = null,
    @JsonKey("title") val title: String? = null,
    @JsonKey("correctAnswer") val isCorrectAnswer: Boolean? = null,
)

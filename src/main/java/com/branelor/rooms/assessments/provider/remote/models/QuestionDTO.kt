/*
 * Describes one question as parsed from JSON, including its list of choices.
 */
package com.branelor.rooms.assessments.provider.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field defaults to null, so a key missing from the JSON stays null; position and points are
 * held as strings, not numbers.
 */
@Keep
data class QuestionDTO(
    @JsonKey("id") val id: String? = null,
    @JsonKey("title") val title: String? = null,
    @JsonKey("description") val description: String? = null,
    @JsonKey("position") val position: String? = null,
    @JsonKey("points") val points: String? = null,
    @JsonKey("requiredAnswer") val requiredAnswer: Boolean? = null,
    @JsonKey("questionType") val questionType: String? = null,
    @JsonKey("choices") val choices: List<QuestionChoiceDTO>? = null,
)

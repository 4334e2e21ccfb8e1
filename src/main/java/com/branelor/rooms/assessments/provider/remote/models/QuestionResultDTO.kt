/*
 * Pairs a question with its given answer as parsed from JSON: the answer text or selected choices,
 * the points given as a string, feedback, the reviewer and an autoGraded flag.
 */
package com.branelor.rooms.assessments.provider.remote.models

import androidx.annotation.Keep
import com.branelor.rooms.classes_provider.repository.models.TeacherDTO
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JSON key reviewedBy is read into reviewer, and any field absent from the JSON stays null.
 */
@Keep
data class QuestionResultDTO(
    @JsonKey("question") val question: QuestionDTO? = null,
    @JsonKey("answerText") val answerText: String? = null,
    @JsonKey("selectedChoices") val selectedChoices: List<QuestionChoiceDTO>? = null,
    @JsonKey("pointsGiven") val pointsGiven: String? = null,
    @JsonKey("feedback") val feedback: String? = null,
    @JsonKey("reviewedBy") val reviewer: TeacherDTO? = null,
    @JsonKey("autoGraded") val autoGraded: Boolean? = null,
)

package com.branelor.rooms.assessments.provider.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One answer: the text of a text question or one chosen choice of a choice question. */
@Keep
data class SubmitAnswerDTO(
    @SerializedName("questionId") val questionId: String,
    @SerializedName("answerText") val answerText: String? = null,
    @SerializedName("choiceId") val choiceId: String? = null,
)

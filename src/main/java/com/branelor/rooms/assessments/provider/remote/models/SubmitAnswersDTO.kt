package com.branelor.rooms.assessments.provider.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answers to an assessment; markSubmitted turns it in, else they are kept as a draft. */
@Keep
data class SubmitAnswersDTO(
    @SerializedName("answers") val answers: List<SubmitAnswerDTO>,
    @SerializedName("assignmentId") val assignmentId: String,
    @SerializedName("markSubmitted") val markSubmitted: Boolean,
)

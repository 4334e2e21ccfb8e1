package com.branelor.submit_assignment_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student's turned-in work: the text and the ids of the uploaded attachments. */
@Keep
data class UpdateSubmissionContentDTO(
    @SerializedName("submissionId") val submissionId: String,
    @SerializedName("content") val content: String,
    @SerializedName("attachmentIds") val attachmentIds: List<Int>
)

package com.branelor.submit_assignment_provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A submission's history as the rooms API sends it, oldest first. */
@Keep
data class SubmissionHistoriesDTO(
    @SerializedName("submissionId") val submissionId: String?,
    @SerializedName("submissionHistories") val submissionHistories: List<SubmissionHistoryDTO>?
)

/** One row of the history: what happened ([historyType]) and when. */
@Keep
data class SubmissionHistoryDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("historyType") val historyType: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("message") val message: SubmissionHistoryMessageDTO?
)

/** The row's action, who did it, the content and feedback then, and the status it left. */
@Keep
data class SubmissionHistoryMessageDTO(
    @SerializedName("action") val action: String?,
    @SerializedName("attachments") val attachments: List<Int>?,
    @SerializedName("author") val author: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("feedback") val feedback: String?,
    @SerializedName("status") val status: String?
)

package assignment

import com.branelor.assignments_list.provider.repository.models.AttachmentDTO
import com.branelor.rooms.streams.provider.remote.PostedByDTO
import com.google.gson.annotations.SerializedName

/**
 * One assignment as the rooms API gives it for the submit and view screens, with the signed-in
 * student's submission. Keys as in a stream post's assignment message.
 */
data class AssignmentData(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String? = null,
    @SerializedName("instructions") val instructions: String? = null,
    @SerializedName("maxPoints") val maxPoints: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("fileRequired") val fileRequired: Boolean? = null,
    @SerializedName("attachments") val attachments: List<AttachmentDTO>? = null,
    @SerializedName("postedBy") val postedBy: PostedByDTO? = null,
    @SerializedName("submission") val submission: AssignmentDataSubmission = AssignmentDataSubmission(),
) {
    /** Work to hand in (a file is asked for): the screen turns it in; else it is marked as done. */
    val isSubmit: Boolean get() = fileRequired == true

    /** A submission the teacher has reviewed can no longer be turned in. */
    val isEnabled: Boolean get() = !submission.reviewed
}

/** The student's submission of the assignment (id: the API's arn) and what it holds. */
data class AssignmentDataSubmission(
    @SerializedName("arn") val id: String = "",
    @SerializedName("turnedIn") val turnedIn: Boolean? = null,
    @SerializedName("reviewed") val reviewed: Boolean = false,
    @SerializedName("grade") val grade: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("submittedOn") val submittedOn: String? = null,
    @SerializedName("feedback") val feedback: String? = null,
    @SerializedName("content") val content: AssignmentDataContent = AssignmentDataContent(),
) {
    /** Turned in at least once. */
    val isSent: Boolean get() = turnedIn == true
}

/** The submission's text (rawContent) and attachment ids. */
data class AssignmentDataContent(
    @SerializedName("content") val rawContent: String = "",
    @SerializedName("attachmentIds") val attachmentIds: List<Int>? = null,
)

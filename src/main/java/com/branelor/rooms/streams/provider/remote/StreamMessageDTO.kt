/*
 * Groups the message shapes a stream post can carry. StreamDTO keeps message as raw JSON, and it
 * is read into one of these according to the post's streamType. The three post shapes start with
 * the same eleven fields that StreamMessage declares, all nullable here, and then add their own.
 * The two submission shapes hang off assignments and assessments. The outer class has no state of
 * its own.
 */
package com.branelor.rooms.streams.provider.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The message of a stream post, one shape per stream type. */
class StreamMessageDTO {

    /**
     * An announcement is the shared fields plus its body text.
     */
    @Keep
    data class StreamAnnouncementDTO(
        @SerializedName("id") val id: String?,
        @SerializedName("termId") val termId: String?,
        @SerializedName("classId") val classId: String?,
        @SerializedName("state") val state: String?,
        @SerializedName("links") val links: List<String>?,
        @SerializedName("districtId") val districtId: String?,
        @SerializedName("createdAt") val createdAt: String?,
        @SerializedName("scheduledAt") val scheduledAt: String?,
        @SerializedName("updatedAt") val updatedAt: String?,
        @SerializedName("deletedAt") val deletedAt: String?,
        @SerializedName("attachments") val attachments: List<AttachmentDTO>?,
        @SerializedName("body") val body: String?
    )

    /**
     * An assignment adds a title, instructions, a due date and whether a file must be attached.
     * maxPoints arrives as text, not a number. It carries a single submission and a list of
     * submissions side by side, and either may be null or absent.
     */
    @Keep
    data class StreamAssignmentDTO(
        @SerializedName("id") val id: String?,
        @SerializedName("termId") val termId: String?,
        @SerializedName("classId") val classId: String?,
        @SerializedName("state") val state: String?,
        @SerializedName("links") val links: List<String>?,
        @SerializedName("districtId") val districtId: String?,
        @SerializedName("createdAt") val createdAt: String?,
        @SerializedName("scheduledAt") val scheduledAt: String?,
        @SerializedName("updatedAt") val updatedAt: String?,
        @SerializedName("deletedAt") val deletedAt: String?,
        @SerializedName("attachments") val attachments: List<AttachmentDTO>?,
        @SerializedName("title") val title: String?,
        @SerializedName("instructions") val instructions: String?,
        @SerializedName("dueDate") val dueDate: String?,
        @SerializedName("fileRequired") val fileRequired: Boolean?,
        @SerializedName("maxPoints") val maxPoints: String?,
        @SerializedName("googleClassroomId") val googleClassroomId: String?,
        @SerializedName("alternateLink") val alternateLink: String?,
        @SerializedName("submission") val submission: StreamAssignmentSubmissionDTO?,
        @SerializedName("submissions") val submissions: List<StreamAssignmentSubmissionDTO>?
    )

    /**
     * A student's submission to an assignment. status is raw text, with AssignmentSubmissionStatus
     * naming the states the API uses, and grade is text as well.
     */
    @Keep
    data class StreamAssignmentSubmissionDTO(
        @SerializedName("arn") val arn: String?,
        @SerializedName("reviewed") val reviewed: Boolean?,
        @SerializedName("turnedIn") val turnedIn: Boolean?,
        @SerializedName("grade") val grade: String?,
        @SerializedName("status") val status: String?
    )

    /**
     * An assessment gives its title as name and its due date as dueOn, and sends totalPoints and
     * questionCount as text. Like an assignment, it has both a single submission and a list.
     */
    @Keep
    data class StreamAssessmentDTO(
        @SerializedName("id") val id: String?,
        @SerializedName("termId") val termId: String?,
        @SerializedName("classId") val classId: String?,
        @SerializedName("state") val state: String?,
        @SerializedName("links") val links: List<String>?,
        @SerializedName("districtId") val districtId: String?,
        @SerializedName("createdAt") val createdAt: String?,
        @SerializedName("scheduledAt") val scheduledAt: String?,
        @SerializedName("updatedAt") val updatedAt: String?,
        @SerializedName("deletedAt") val deletedAt: String?,
        @SerializedName("attachments") val attachments: List<AttachmentDTO>?,
        @SerializedName("name") val name: String?,
        @SerializedName("instructions") val instructions: String?,
        @SerializedName("dueOn") val dueOn: String?,
        @SerializedName("totalPoints") val totalPoints: String?,
        @SerializedName("questionCount") val questionCount: String?,
        @SerializedName("submission") val submission: StreamAssessmentSubmissionDTO?,
        @SerializedName("submissions") val submissions: List<StreamAssessmentSubmissionDTO>?
    )

    /**
     * An assessment submission records when it was submitted and graded, its grade and a status.
     * Unlike the assignment's, it has no turned-in or reviewed flags.
     */
    @Keep
    data class StreamAssessmentSubmissionDTO(
        @SerializedName("submittedOn") val submittedOn: String?,
        @SerializedName("gradedOn") val gradedOn: String?,
        @SerializedName("grade") val grade: String?,
        @SerializedName("status") val status: String?
    )
}

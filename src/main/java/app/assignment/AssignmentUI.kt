/*
 * Display model for one assignment: attachments and links are both AttachmentUI lists, and the
 * submission's grade and state are grouped in AssignmentSubmissionUI.
 */
package app.assignment

import app.chat.models.AttachmentUI as Attachment
import java.util.Calendar

data class AssignmentUI(
    override val id: String,
    val title: String,
    val instructions: String,
    val attachments: List<Attachment>,
    val maxPoints: String,
    val dueOn: Calendar,
    val isOverdue: Boolean,
    val submission: AssignmentSubmissionUI,
    val googleClassroomId: String,
    val alternateLink: String,
    val links: List<Attachment>,
    override val isTranslated: Boolean
) : AssessmentItem()

/*
 * Turns the loaded assignment into the submit screen's AssignmentUI, including its teacher and
 * submission parts. Each nullable text falls back to an empty string. The teacher's id and user id
 * both take the poster's staff id, and the attachments pass through toAttachments and then
 * mapAttachments.
 */
package app.submitassignment

import app.staff.mapping.StaffMappers.toAttachments
import app.ui.formatCalendar
import app.ui.formatDateWithTime
import app.ui.parseCalendar
import assignment.AssignmentData
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.ContentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.TeacherUI

/**
 * The loaded assignment as the submit screen shows it; each format takes the local date then the
 * time ("Due %1$s at %2$s"). A date the API leaves out is shown empty.
 */
fun AttachmentListMapper.toSubmitAssignmentUI(
    assignment: AssignmentData,
    dueAtFormat: String,
    createdAtFormat: String,
    turnedInAtFormat: String
): AssignmentUI {
    // A null or empty timestamp gives an empty part and is never parsed. Otherwise it is parsed
    // again on each call.
    fun date(iso: String?) = if (iso.isNullOrEmpty()) "" else iso.parseCalendar().formatCalendar()
    fun time(iso: String?) = if (iso.isNullOrEmpty()) "" else iso.parseCalendar().formatDateWithTime()
    // Example: "Due %1$s at %2$s" with a set due date gives "Due ", the date part, " at " and the
    // time part. An empty date gives "" rather than "Due  at ".
    fun formatted(format: String, iso: String?) = if (iso.isNullOrEmpty()) "" else String.format(format, date(iso), time(iso))
    val submission = assignment.submission
    // The turned-in format is passed on unformatted, while the due and created texts are formatted
    // here. turnedInAt keeps the raw string.
    return AssignmentUI(
        id = assignment.id,
        title = assignment.title.orEmpty(),
        instructions = assignment.instructions.orEmpty(),
        maxPoints = assignment.maxPoints.orEmpty(),
        dueDate = date(assignment.dueDate),
        dueTime = time(assignment.dueDate),
        formattedDueDate = formatted(dueAtFormat, assignment.dueDate),
        formattedCreateDate = formatted(createdAtFormat, assignment.createdAt),
        attachments = mapAttachments(assignment.attachments.toAttachments()),
        teacher = TeacherUI(
            id = assignment.postedBy?.staffId.orEmpty(),
            firstName = assignment.postedBy?.firstName.orEmpty(),
            lastName = assignment.postedBy?.lastName.orEmpty(),
            avatarUrl = assignment.postedBy?.avatarUrl.orEmpty(),
            userId = assignment.postedBy?.staffId.orEmpty()
        ),
        submission = SubmissionUI(
            id = submission.id,
            assignmentId = assignment.id,
            reviewed = submission.reviewed,
            turnedIn = submission.isSent,
            grade = submission.grade.orEmpty(),
            turnedInAtFormat = turnedInAtFormat,
            turnedInDate = date(submission.submittedOn),
            turnedInTime = time(submission.submittedOn),
            turnedInAt = submission.submittedOn.orEmpty(),
            content = ContentUI(content = submission.content.rawContent),
            feedback = submission.feedback.orEmpty()
        ),
        fileRequired = assignment.isSubmit
    )
}

/*
 * Loads pages of class stream posts from PostsRepository and turns each returned StreamList into
 * announcement, assignment or assessment UI items. fetchPage chooses between a filter query and a
 * type query based on the PostFilter given at construction. toItems, itemPositionOf and itemKeyOf
 * each cast their data to StreamList, so anything else throws ClassCastException. toItems does the
 * per-post mapping: author name, time and date labels, merged attachments, and submission status.
 * postProcess then rebuilds announcements and assignments so that attachments with iconCategory 1
 * get a normalized file name.
 */
package app.posts.feed

import app.assessment.models.SubmissionStatus as AssessmentSubmissionStatus
import com.branelor.rooms.streams.provider.domain.StreamFilter
import com.branelor.rooms.streams.provider.domain.StreamList
import com.branelor.rooms.streams.provider.domain.StreamType
import com.branelor.rooms.streams.provider.domain.AssignmentSubmissionStatus as SubmissionStatus
import com.bumptech.glide.d_2
import app.assignment.AssessmentStatus
import app.assignment.SubmissionState as AssignmentStatus
import app.assignment.AssignmentSubmissionUI as AssignmentSubmissionUi
import de.AuthorUi
import de.PostFilter
import de.StreamAnnouncementUi
import de.StreamAssessmentUi
import de.StreamAssignmentUi
import de.StreamUi
import adapters.BindingAdapters
import app.ui.AppUtils
import kotlinx.coroutines.flow.Flow
import app.submitassignment.AttachmentListMapper
import app.paging2.StringKeyPageSource
import xd.PostsRepository
import streams.StreamAnnouncement
import streams.StreamAssessment
import streams.StreamAssignment as StreamAssignmentMessage
import app.chat.models.AttachmentUI
import app.core.Resource2
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * listType is fixed for the instance, so fetchPage always sends the same kind of query and only
 * the key and limit change between pages.
 */
class StreamPagingSource(
    private val repository: PostsRepository,
    private val mapper: AttachmentListMapper,
    private val listType: PostFilter,
) : StringKeyPageSource() {

    /**
     * key is passed straight to the repository as the page token, together with the page size
     * limit.
     */
    override fun fetchPage(
        limit: Int,
        key: String,
    ): Flow<Resource2<*>> {
        return when (listType) {
            // ALL_POSTS is the only filter that queries by publish state, using the enum name of
            // FILTER_PUBLISHED rather than the enum value.
            PostFilter.ALL_POSTS -> {
                val filter = StreamFilter.FILTER_PUBLISHED.name
                repository.fetchStreamsByFilter(key, limit, filter)
            }
            else -> {
                // ANNOUNCEMENTS maps to the announcement type name, and every other PostFilter
                // falls back to the UNSPECIFIED type name.
                val type = when (listType) {
                    PostFilter.ANNOUNCEMENTS -> StreamType.STREAM_TYPE_ANNOUNCEMENT.name
                    else -> StreamType.STREAM_TYPE_UNSPECIFIED.name
                }
                repository.fetchStreamsByType(key, limit, type)
            }
        }
    }

    /**
     * A null streamList produces an empty list instead of failing; otherwise each element yields
     * exactly one StreamUi.
     */
    override fun toItems(data: Any): List<StreamUi> {
        val streamList = data as StreamList
        return streamList.streamList?.map {
            // First and last names are joined with one space, so "Ana" and "Lee" become "Ana Lee".
            val author =
                AuthorUi(
                    (it.postedBy.firstName + " " + it.postedBy.lastName),
                    it.postedBy.avatarUrl
                )

            // The time label is only computed when d_2.F accepts createdAt; in every other case it
            // is "Unknown".
            val time: String = if (d_2.F(it.message.createdAt)) {
                try {
                    val date = AppUtils.parseUtcDate(it.message.createdAt)
                    // Calendar.getInstance starts at the current moment, so if parseUtcDate
                    // returns null the formatted time is the time of the call.
                    val cal = Calendar.getInstance()
                    if (date != null) {
                        cal.time = date
                    }
                    cal.timeZone = TimeZone.getDefault()
                    // The pattern comes from the current settings on each call, so a change in the
                    // time format setting affects the next page that is mapped.
                    val sdf = SimpleDateFormat(BindingAdapters.getSettings().timeFormatPattern)
                    sdf.format(cal.time)
                } catch (ex: ParseException) {
                    Logger.d(ex.message.orEmpty())
                    "Unknown"
                }
            } else {
                "Unknown"
            }

            // The time and the formatted date are joined with " | " and uppercased in the default
            // locale, so "9:05 am" and "x" become "9:05 AM | X".
            val date = "$time | ${AppUtils.formatDateOrEmpty(it.message.createdAt)}".uppercase(
                Locale.getDefault()
            )

            // This not-uppercased date text becomes the time field of every UI item, while the
            // combined label goes to date.
            val formattedTime = AppUtils.formatDateOrEmpty(it.message.createdAt)

            val attachments: List<AttachmentUI> = mapper.mapAttachments(it.message.attachments)
            // Each link string fills the first three AttachmentUI fields and gets the category
            // "LINK".
            val linkAttachments: List<AttachmentUI> = it.message.links.mapIndexed { _, link ->
                AttachmentUI(
                    link,
                    link,
                    link,
                    "LINK"
                )
            }

            // Links come first in the merged list, ahead of the mapped file attachments.
            val mergedAttachments = linkAttachments + attachments

            // The when covers all four StreamType cases. The message is cast to the class that
            // matches the type, so a message of the wrong class throws ClassCastException.
            when (it.type) {
                StreamType.STREAM_TYPE_ANNOUNCEMENT -> {
                    val announcement = it.message as StreamAnnouncement
                    StreamAnnouncementUi(
                        streamId = it.id,
                        id = announcement.id,
                        author = author,
                        originalDescription = announcement.body,
                        date = BindingAdapters.formatLabel(date),
                        time = formattedTime,
                        attachments = mergedAttachments,
                    )
                }
                StreamType.STREAM_TYPE_ASSIGNMENT -> {

                    val assignment = it.message as StreamAssignmentMessage

                    // dueCal is parsed once and used only for the overdue check; dueOn itself
                    // keeps the raw dueDate string.
                    val dueCal = AppUtils.parseCalendar(assignment.dueDate)

                    // isOverdue needs both an unlocked submission and a true result from isInPast
                    // on the due date.
                    val isOverdue = !assignment.submission.turnedIn && AppUtils.isInPast(dueCal)

                    // Server statuses are grouped into four UI states: SUBMITTED and RESUBMITTED
                    // count as turned in, REVIEWED means a resubmission is required, and GRADED,
                    // PUBLISHED and DONE all show as graded.
                    val submissionStatus = when (assignment.submission.status) {
                        SubmissionStatus.SUBMISSION_STATUS_CREATED,
                        SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED -> AssignmentStatus.NONE
                        SubmissionStatus.SUBMISSION_STATUS_SUBMITTED,
                        SubmissionStatus.SUBMISSION_STATUS_RESUBMITTED -> AssignmentStatus.TURNED_IN
                        SubmissionStatus.SUBMISSION_STATUS_REVIEWED -> AssignmentStatus.RESUBMISSION_REQUIRED
                        SubmissionStatus.SUBMISSION_STATUS_GRADED,
                        SubmissionStatus.SUBMISSION_STATUS_PUBLISHED,
                        SubmissionStatus.SUBMISSION_STATUS_DONE -> AssignmentStatus.GRADED
                    }

                    val submission = AssignmentSubmissionUi(
                        grade = assignment.submission.grade,
                        status = submissionStatus
                    )

                    StreamAssignmentUi(
                        streamId = it.id,
                        id = assignment.id,
                        author = author,
                        originalDescription = assignment.instructions,
                        date = BindingAdapters.formatLabel(date),
                        time = formattedTime,
                        attachments = mergedAttachments,
                        originalTitle = assignment.title,
                        maxPoints = assignment.maxPoints,
                        dueOn = assignment.dueDate,
                        isOverdue = isOverdue,
                        submission = submission,
                        googleClassroomId = assignment.googleClassroomId
                    )
                }
                StreamType.STREAM_TYPE_ASSESSMENT -> {

                    // Assessments use only their own mapped attachments, so the links and
                    // attachments on the stream message are left out.
                    val assessment = it.message as StreamAssessment

                    val dueCal = AppUtils.parseCalendar(assessment.dueOn)

                    // A submission counts as missing when submittedOn is an empty string and the
                    // due date is in the past, no matter what its status is.
                    val isMissing =
                        assessment.submission.submittedOn.isEmpty() && AppUtils.isInPast(
                            dueCal
                        )

                    val submission = assessment.submission
                    val attachments = mapper.mapAttachments(assessment.attachments)

                    // STARTED has its own UI state here, unlike assignments, and both GRADED and
                    // PUBLISHED show as graded.
                    val submissionStatus = when (submission.status) {
                        AssessmentSubmissionStatus.SUBMISSION_STATUS_CREATED,
                        AssessmentSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED -> AssessmentStatus.NONE
                        AssessmentSubmissionStatus.SUBMISSION_STATUS_STARTED -> AssessmentStatus.STARTED
                        AssessmentSubmissionStatus.SUBMISSION_STATUS_TURNED_IN -> AssessmentStatus.TURNED_IN
                        AssessmentSubmissionStatus.SUBMISSION_STATUS_GRADED,
                        AssessmentSubmissionStatus.SUBMISSION_STATUS_PUBLISHED -> AssessmentStatus.GRADED
                    }

                    // dueOn, submittedOn and gradedOn are passed as parsed calendars, while
                    // maxPoints, grade and questionCount go through d_2.Q.
                    StreamAssessmentUi(
                        streamId = it.id,
                        id = assessment.id,
                        author = author,
                        originalDescription = assessment.instructions,
                        date = BindingAdapters.formatLabel(date),
                        time = formattedTime,
                        attachments = attachments,
                        missing = isMissing,
                        originalTitle = assessment.title,
                        maxPoints = d_2.Q(assessment.maxPoints),
                        grade = d_2.Q(submission.grade),
                        questionCount = d_2.Q(assessment.questionCount),
                        dueOn = dueCal,
                        submittedOn = AppUtils.parseCalendar(submission.submittedOn),
                        gradedOn = AppUtils.parseCalendar(submission.gradedOn),
                        status = submissionStatus,
                    )
                }
                // Posts of an unspecified type become placeholder announcements that keep only
                // streamId, with every other field empty.
                StreamType.STREAM_TYPE_UNSPECIFIED -> {
                    StreamAnnouncementUi(
                        streamId = it.id,
                        id = "",
                        author = AuthorUi("", ""),
                        originalDescription = "",
                        date = "",
                        time = "",
                        attachments = emptyList()
                    )
                }
            }
        } ?: emptyList()
    }

    /**
     * The list's totalCount is reported as the item position for this page.
     */
    override fun itemPositionOf(data: Any) = (data as StreamList).totalCount

    /**
     * nextPageToken becomes the key used to request the following page.
     */
    override fun itemKeyOf(data: Any) = (data as StreamList).nextPageToken

    override suspend fun postProcess(items: List<Any?>): List<Any?> {
        // filterIsInstance drops nulls and any item that is not a StreamUi before the remaining
        // items are rebuilt.
        return items.filterIsInstance<StreamUi>().map {
            // Announcement attachments with iconCategory 1 take their fileName from
            // normalize(url), using "" when url is null. Assignment attachments do the same unless
            // fileName already starts with the drive.google.com prefix, and a null originalTitle
            // becomes "". Assessments are returned unchanged.
            when (it) {
                is StreamAnnouncementUi -> StreamAnnouncementUi(
                    streamId = it.streamId,
                    id = it.id,
                    author = it.author,
                    originalDescription = it.originalDescription,
                    date = it.date,
                    time = it.time,
                    attachments = it.attachments.map { attachmentUI ->
                        attachmentUI.copy(
                            fileName = if (attachmentUI.iconCategory == 1)
                                AppUtils.normalize(attachmentUI.url ?: "")
                            else
                                attachmentUI.fileName,
                        )
                    },
                )

                is StreamAssignmentUi -> StreamAssignmentUi(
                    streamId = it.streamId,
                    id = it.id,
                    author = it.author,
                    originalDescription = it.originalDescription,
                    attachments = it.attachments.map { attachmentUI ->
                        attachmentUI.copy(
                            fileName =
                            if (attachmentUI.iconCategory == 1 && attachmentUI.fileName.startsWith("https://drive.google.com")
                                    .not()
                            )
                                AppUtils.normalize(attachmentUI.url)
                            else
                                attachmentUI.fileName,
                        )
                    },
                    originalTitle = it.originalTitle.orEmpty(),
                    maxPoints = it.maxPoints,
                    dueOn = it.dueOn,
                    isOverdue = it.isOverdue,
                    submission = it.submission,
                    time = it.time,
                    date = it.date,
                    googleClassroomId = it.googleClassroomId
                )

                is StreamAssessmentUi -> it
            }
        }
    }

}

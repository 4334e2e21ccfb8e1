/*
 * Pages a stream's classwork: toItems turns each fetched StreamList into assignment and assessment
 * UI models, then the suspend postProcess pass rewrites some assignment attachment names. The
 * overrides supply the next page token as the key, a value derived from the total count as the
 * position, and a repository fetch by stream id, token and count. Each submission status from the
 * two domain enums is folded onto a smaller UI enum. streamId is forwarded unchanged to every
 * fetch and may be null.
 */
package classwork

import com.branelor.rooms.streams.provider.domain.StreamList
import app.assessment.models.SubmissionStatus as AssessmentSubmissionStatus
import com.branelor.rooms.streams.provider.domain.AssignmentSubmissionStatus
import streams.StreamAssessment
import streams.StreamAssignment as StreamAssignmentMessage
import app.assignment.AssessmentItem
import app.assignment.AssessmentUI
import app.assignment.AssignmentUI
import app.assignment.AssignmentSubmissionUI
import app.assignment.AssessmentStatus
import app.assignment.SubmissionState
import app.submitassignment.AttachmentListMapper
import app.paging2.StringKeyPageSource
import app.chat.models.AttachmentUI
import app.ui.isInPast
import app.ui.canBeString as normalizeGoogleUrl
import app.ui.parseCalendar
import xd.PostsRepository

class StreamClassworkPager(
	private val mapper: AttachmentListMapper,
	private val repository: PostsRepository,
	private val streamId: String?
) : StringKeyPageSource() {

	/**
	 * Casts data to StreamList, so any other type throws ClassCastException; items keep the order
	 * of streamList.
	 */
	override fun toItems(data: Any) = buildList {
		(data as StreamList).streamList.forEach {
			add(
				when (val message = it.message) {
					is StreamAssignmentMessage -> {
						val assignmentMessage = it.message as StreamAssignmentMessage
						AssignmentUI(
							id = assignmentMessage.id,
							title = assignmentMessage.title,
							instructions = assignmentMessage.instructions,
							attachments = mapper.mapAttachments(assignmentMessage.attachments),
							maxPoints = assignmentMessage.maxPoints,
							dueOn = assignmentMessage.dueDate.parseCalendar(),
							isOverdue = assignmentMessage.submission.run {
								// Overdue only while not turned in and the parsed due date is in
								// the past, so a turned-in assignment is never overdue however
								// late it was.
								!turnedIn && assignmentMessage.dueDate.parseCalendar().isInPast()
							},
							submission = assignmentMessage.submission.let { submission ->
								AssignmentSubmissionUI(
									grade = submission.grade,
									status = when (submission.status) {
										// Unspecified and freshly created submissions both count
										// as not handed in.
										AssignmentSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED,
										AssignmentSubmissionStatus.SUBMISSION_STATUS_CREATED -> SubmissionState.NONE
										AssignmentSubmissionStatus.SUBMISSION_STATUS_SUBMITTED,
										AssignmentSubmissionStatus.SUBMISSION_STATUS_RESUBMITTED -> SubmissionState.TURNED_IN
										AssignmentSubmissionStatus.SUBMISSION_STATUS_GRADED,
										AssignmentSubmissionStatus.SUBMISSION_STATUS_PUBLISHED,
										AssignmentSubmissionStatus.SUBMISSION_STATUS_DONE -> SubmissionState.GRADED
										// A reviewed submission maps to needing resubmission, not
										// to graded.
										AssignmentSubmissionStatus.SUBMISSION_STATUS_REVIEWED -> SubmissionState.RESUBMISSION_REQUIRED
									}
								)
							},
							isTranslated = assignmentMessage.isTranslated,
							googleClassroomId = assignmentMessage.googleClassroomId,
							alternateLink = assignmentMessage.alternateLink,
							links = assignmentMessage.links.map { AttachmentUI(it, it, it, "LINK") }
						)
					}

					is StreamAssessment -> {
						val assessment = it.message as StreamAssessment
						// Parsed once and reused for both isOverdue and dueOn.
						val dueDate = assessment.dueOn.parseCalendar()
						AssessmentUI(
							id = assessment.id,
							isOverdue = assessment.submission.submittedOn.isEmpty() && dueDate.isInPast(),
							title = assessment.title,
							instructions = assessment.instructions,
							maxPoints = com.bumptech.glide.d_2.Q(assessment.maxPoints),
							grade = com.bumptech.glide.d_2.Q(assessment.submission.grade),
							questionCount = com.bumptech.glide.d_2.Q(assessment.questionCount),
							dueOn = dueDate,
							submittedOn = assessment.submission.submittedOn.parseCalendar(),
							gradedOn = assessment.submission.gradedOn.parseCalendar(),
							submissionStatus = when (assessment.submission.status) {
								AssessmentSubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED,
								AssessmentSubmissionStatus.SUBMISSION_STATUS_CREATED -> AssessmentStatus.NONE
								AssessmentSubmissionStatus.SUBMISSION_STATUS_STARTED -> AssessmentStatus.STARTED
								AssessmentSubmissionStatus.SUBMISSION_STATUS_TURNED_IN -> AssessmentStatus.TURNED_IN
								AssessmentSubmissionStatus.SUBMISSION_STATUS_GRADED,
								AssessmentSubmissionStatus.SUBMISSION_STATUS_PUBLISHED -> AssessmentStatus.GRADED
							},
							isTranslated = assessment.isTranslated
						)
					}
					else -> TODO()
				}
			)
		}
	}

	/**
	 * Keeps only AssessmentItem entries, dropping nulls and other types, and replaces each
	 * AssignmentUI with a copy whose attachment names may be rewritten; AssessmentUI items pass
	 * through unchanged.
	 */
	override suspend fun postProcess(items: List<Any?>) = items.filterIsInstance<AssessmentItem>().map { item ->
		when (item) {
			is AssignmentUI -> item.copy(attachments = item.attachments.map { attachment ->
				attachment.copy(fileName = attachment.fileName.let { name ->
					// Link attachments outside Google Drive get a normalized URL
					when {
						// Only category 1 attachments qualify, and the value written comes from
						// the url, not the old name; a name starting with the Drive prefix is kept
						// as is.
						attachment.iconCategory == 1 && !name.startsWith("https://drive.google.com") -> normalizeGoogleUrl(attachment.url)
						else -> name
					}
				})
			})
			is AssessmentUI -> item
		}
	}

	/**
	 * The next page token serves as the key for the page after this one.
	 */
	override fun itemKeyOf(data: Any) = (data as StreamList).nextPageToken
	override fun itemPositionOf(data: Any) = com.bumptech.glide.d_2.O((data as StreamList).totalCount)
	/**
	 * Passes the stream id, page token and requested count straight to the repository.
	 */
	override fun fetchPage(count: Int, page: String) = repository.fetchClassworkPage(streamId, page, count)

}

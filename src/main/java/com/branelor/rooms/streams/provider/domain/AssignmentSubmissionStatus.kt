package com.branelor.rooms.streams.provider.domain

/** States of an assignment's submission, as the rooms API names them. */
enum class AssignmentSubmissionStatus {
    SUBMISSION_STATUS_UNSPECIFIED,
    SUBMISSION_STATUS_CREATED,
    SUBMISSION_STATUS_SUBMITTED,
    SUBMISSION_STATUS_RESUBMITTED,
    SUBMISSION_STATUS_GRADED,
    SUBMISSION_STATUS_PUBLISHED,
    SUBMISSION_STATUS_DONE,
    SUBMISSION_STATUS_REVIEWED
}

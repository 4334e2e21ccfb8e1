package app.assignment.submissions

/** The submission's state after a history row's action; the history list words each one. */
enum class SubmissionStatus {
    NONE,
    SUBMITTED,
    RESUBMITTED,
    MARKED_REVIEW,
    GRADE_SAVED,
    MARKED_DONE,
    ASSIGNMENT_PUBLISHED,
    ASSIGNMENT_UPDATED,
    ASSIGNMENT_CREATED
}

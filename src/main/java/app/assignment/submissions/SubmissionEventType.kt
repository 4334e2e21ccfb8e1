package app.assignment.submissions

/** The action behind a submission history row; the history list checks it against the row's status. */
enum class SubmissionEventType {
    SUBMITTED,
    PUBLISHED,
    SAVED_GRADE,
    MARK_AS_DONE,
    MARK_REVIEW_SUBMISSION_CONTENT,
    EDITED_ASSIGNMENT
}

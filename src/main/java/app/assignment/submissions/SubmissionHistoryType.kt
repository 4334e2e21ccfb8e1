package app.assignment.submissions

/** What a row of an assignment's submission history records: a turn-in, a grade, or an edit. */
enum class SubmissionHistoryType {
    TURNED_IN,
    GRADE,
    CHANGE_ASSIGNMENT,
    CHANGE_SUBMISSION
}

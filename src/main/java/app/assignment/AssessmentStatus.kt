package app.assignment

/** Where a student's assessment stands, as the stream and classwork rows show it. */
enum class AssessmentStatus {
    NONE,
    STARTED,
    TURNED_IN,
    GRADED
}

package app.assignment

/**
 * Where a student's assignment stands, as the stream and classwork rows show it; the rows open the
 * submit screen for NONE and TURNED_IN (ordinals 0 and 1) and the graded view for GRADED.
 */
enum class SubmissionState {
    NONE,
    TURNED_IN,
    RESUBMISSION_REQUIRED,
    GRADED
}

package app.assessment.network

/**
 * cursor may be null.
 */
class MenuDirectory(
    val directory: List<Menu>,
    val currentPage: Int,
    val pageSize: Int,
    val cursor: AssessmentState?
)

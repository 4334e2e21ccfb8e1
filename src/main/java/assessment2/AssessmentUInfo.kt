package assessment2

/**
 * Common assessment info.
 *
 * @property title Title of this assessment.
 * @property points Test scores.
 * @property maxPoints Maximum score.
 * @property questionCount Total number of questions.
 */
data class AssessmentUInfo(
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String,
)

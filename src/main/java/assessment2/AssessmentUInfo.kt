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
) {
    /** The points scored, as the graded screen's header names them. */
    val score: String get() = points

    /** The maximum score, as the graded screen's header names it. */
    val totalPoints: String get() = maxPoints
}

package app.assessment

/** A graded assessment as ClassInfoMapper.toAssessment builds it. */
data class AssessmentModel(
    val assessmentId: String,
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String,
)

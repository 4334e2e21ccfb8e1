package assessment2

import app.assessment.models.QuestionType

/**
 * Result of a text question.
 *
 * @property answerText User-written answers.
 */
data class TextQuestionResultUI(
    override val questionId: String,
    override val type: QuestionType,
    override val pointsGiven: Int,
    override val maxPoints: Int,
    val title: String,
    val description: String,
    val reviewer: TeacherUI,
    val feedback: String,
    val autoGraded: Boolean,
    val resultType: ResultType,
    val answerText: String,
) : QuestionResult()

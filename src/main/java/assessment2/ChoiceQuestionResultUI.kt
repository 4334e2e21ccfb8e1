package assessment2

import app.assessment.models.QuestionType

/**
 * Result of a choice question.
 *
 * @property correctChoices List of correct choices.
 * @property selectedChoices List of user selected choices.
 */
data class ChoiceQuestionResultUI(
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
    val correctChoices: List<QuestionChoiceUI>,
    val selectedChoices: List<QuestionChoiceUI>,
) : QuestionResult()

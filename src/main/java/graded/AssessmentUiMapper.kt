package graded

import app.assessment.models.QuestionChoice
import app.assessment.models.QuestionResult
import app.assessment.models.QuestionType
import app.assessment.models.Results
import app.core.Resource
import assessment2.ChoiceQuestionResultUI
import assessment2.QuestionChoiceUI
import assessment2.ResultType
import assessment2.TeacherUI
import assessment2.TextQuestionResultUI
import javax.inject.Inject

/**
 * The graded screen's rows from the repository's results: a text question's row with the written
 * answer, a choice question's with the correct and the selected choices. While the results are
 * loading or failed (no data) there are no rows.
 */
class AssessmentUiMapper @Inject constructor() {

    fun map(resource: Resource<Results>): List<Any> = resource.data?.questionResults.orEmpty().map { toUi(it) }

    private fun toUi(result: QuestionResult): Any {
        val question = result.question
        val points = result.pointsGiven.toIntOrNull() ?: 0
        val maxPoints = question.points.toIntOrNull() ?: 0
        val reviewer = result.reviewer.let { TeacherUI(it.id, "${it.firstName} ${it.lastName}".trim(), it.avatarUrl) }
        val resultType = ResultType.of(points, maxPoints)
        return when (question.type) {
            QuestionType.QUESTION_TYPE_SINGLE_CHOICE, QuestionType.QUESTION_TYPE_MULTIPLE_CHOICE -> ChoiceQuestionResultUI(
                question.id, question.type, points, maxPoints, question.title, question.description, reviewer,
                result.feedback, result.autoGraded, resultType,
                question.choices.filter { it.isCorrectAnswer }.map { toUi(it) },
                result.selectedChoices.map { toUi(it) },
            )
            else -> TextQuestionResultUI(
                question.id, question.type, points, maxPoints, question.title, question.description, reviewer,
                result.feedback, result.autoGraded, resultType, result.answerText,
            )
        }
    }

    private fun toUi(choice: QuestionChoice) = QuestionChoiceUI(choice.id, choice.title)
}

package assessment

import app.assessment.models.QuestionChoice
import app.assessment.models.QuestionResult
import app.assessment.models.Results
import app.assessment.models.Teacher
import app.flow.source.LayoutSource
import assessment.api.AssessmentApi
import com.branelor.rooms.assessments.provider.remote.models.QuestionListDTO
import com.branelor.rooms.assessments.provider.remote.models.ResultsDTO
import options.DocumentOptionsMapper

/**
 * The graded results of one assessment, fetched with no local copy: Loading, then Success with the
 * results or Error. A result whose question the app can't read (unknown type) is left out; missing
 * texts read as "", a missing reviewer as an empty one.
 */
class GradedAssessmentSource(
    private val api: AssessmentApi,
    private val mapper: DocumentOptionsMapper,
    private val assessmentId: String,
) : LayoutSource<ResultsDTO, Results, Results?, Results>() {

    override suspend fun fetch() = api.getResults(assessmentId)

    override fun isLocal() = false

    override fun mapInput(output: ResultsDTO?) = Results(
        output?.assessmentId ?: assessmentId,
        output?.questionResults.orEmpty().mapNotNull { result ->
            val question = mapper.toQuestions(QuestionListDTO(listOfNotNull(result.question))).firstOrNull()
                ?: return@mapNotNull null
            QuestionResult(
                question,
                result.answerText.orEmpty(),
                result.selectedChoices.orEmpty().map {
                    QuestionChoice(it.id.orEmpty(), it.title.orEmpty(), it.questionId.orEmpty(), it.isCorrectAnswer == true)
                },
                result.pointsGiven.orEmpty(),
                result.feedback.orEmpty(),
                result.reviewer.let {
                    Teacher(it?.id.orEmpty(), it?.firstName.orEmpty(), it?.lastName.orEmpty(), it?.avatarUrl.orEmpty(), it?.userId.orEmpty())
                },
                result.autoGraded == true,
            )
        },
    )

    override fun mapOutput(input: Results?) = input ?: Results(assessmentId, emptyList())
}

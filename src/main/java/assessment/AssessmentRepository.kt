package assessment

import app.assessment.models.Question
import app.assessment.models.SubmissionContainer
import app.assessment.models.SubmitQuestion
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.Resource
import app.core.SuccessResource
import assessment.api.AssessmentApi
import com.bumptech.glide.e_2
import flows.filterSuccess
import flows.mapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import options.DocumentOptionsMapper
import questions.ChoiceQuestion
import questions.QuestionHeader

/**
 * Holds the API and mapper used by the submit extension functions.
 */
class AssessmentRepository(val api: AssessmentApi, val mapper: DocumentOptionsMapper,) {

    /** The assessment's questions, mapped by the mapper: Loading, then Success or Error. */
    fun questionsFlow(assessmentId: String): Flow<Resource<List<Question>>> = flow {
        emit(LoadingResource(null))
        when (val result = e_2.c0 { api.getQuestions(assessmentId) }) {
            is SuccessResource -> emit(SuccessResource(mapper.toQuestions(result.data)))
            is ErrorResource -> emit(ErrorResource(null, result.message, result.errorCode))
            else -> {}
        }
    }

    /** The user's saved submission (status and answers): Loading, then Success or Error. */
    fun submissionFlow(assessmentId: String): Flow<Resource<SubmissionContainer>> = flow {
        emit(LoadingResource(null))
        emit(e_2.c0 { api.getSubmission(assessmentId) })
    }

    /** The view model hands a draft flag: a draft is saved, anything else turned in. */
    fun submitAnswers(assessmentId: String, draft: Boolean, questions: List<SubmitQuestion>) =
        submitAnswersFlow(assessmentId, !draft, questions)

    /** The user's graded results of the assessment, read from the API each time its flow is collected. */
    fun getGradedAssessment(assessmentId: String) = GradedAssessmentSource(api, mapper, assessmentId)

    /**
     * The answer screen's rows: the questions, each with the saved submission's answer filled in
     * (the typed text, the selected choices); emits once both calls have succeeded.
     */
    fun getQuestions(assessmentId: String): Flow<List<questions.Question>> =
        questionsFlow(assessmentId).filterSuccess().mapData()
            .combine(submissionFlow(assessmentId).filterSuccess().mapData()) { questions, container ->
                questions.map { question ->
                    val answer = container.answers.firstOrNull { it.questionId == question.id }
                    when (val item = mapper.toQuestionItem(question)) {
                        is QuestionHeader -> item.copy(answer = answer?.answerText ?: "")
                        is ChoiceQuestion -> item.copy(choices = item.choices.map { it.copy(checked = answer?.choiceIds?.contains(it.choiceId) == true) })
                    }
                }
            }
}

/*
 * Builds the request body that saves or turns in an assessment's answers, and sends it through the
 * repository's api. Each SubmitQuestion becomes zero or more SubmitAnswerDTO rows, flattened into
 * one list. The assessment id is sent both as the call's id and as assignmentId, and markSubmitted
 * passes through as given; AssessmentRepository.submitAnswers passes the negation of its draft
 * flag.
 */
package assessment

import app.assessment.models.QuestionType
import app.assessment.models.SubmitQuestion
import com.branelor.rooms.assessments.provider.remote.models.SubmitAnswerDTO
import com.branelor.rooms.assessments.provider.remote.models.SubmitAnswersDTO

suspend fun AssessmentRepository.submitAnswersSuspend(
    assessmentId: String,
    markSubmitted: Boolean,
    questions: List<SubmitQuestion>,
) =
    api.submitAnswers(
        assessmentId = assessmentId,
        submitAnswersDTO =
            SubmitAnswersDTO(
                answers =
                    questions.flatMap { question ->
                        when (question.type) {
                            // Long and short answer questions give exactly one row carrying
                            // answerText. Every other type gives one row per entry in choices, so
                            // a question with an empty choices list sends nothing. Example: one
                            // short answer plus a question with two choices yields three rows.
                            QuestionType.QUESTION_TYPE_LONG_ANSWER, QuestionType.QUESTION_TYPE_SHORT_ANSWER ->
                                listOf(
                                    SubmitAnswerDTO(
                                        questionId = question.questionId,
                                        answerText = question.answerText,
                                    ),
                                )

                            else ->
                                question.choices.map { choice ->
                                    SubmitAnswerDTO(
                                        questionId = question.questionId,
                                        choiceId = choice.choiceId,
                                    )
                                }
                        }
                    },
                assignmentId = assessmentId,
                markSubmitted = markSubmitted,
            ),
    )

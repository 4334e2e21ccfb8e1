package app.assessment.models

/**
 * SubmitQuestion Model
 *
 * This model represents a question that is going to be submitted as part of an assessment.
 *
 * @param questionId String {@link String} id of the question that this submission is for
 * @param type QuestionType {@link QuestionType} question format that this question uses
 * @param answerText String {@link String} the teachers answer to the question
 * @param choices List<SubmitAnswer> {@link SubmitAnswer} the teachers answers to a multiple choice question
 */
data class SubmitQuestion(
    val questionId: String,
    val type: QuestionType,
    val answerText: String = "",
    val choices: List<SubmitAnswer> = emptyList()
)

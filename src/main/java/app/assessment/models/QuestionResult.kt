package app.assessment.models

/**
 * QuestionResult Model
 *
 * This model represents a result for a question.
 *
 * @param question Question {@link Question} the question that this result is for
 * @param answerText String {@link String} the text that the student set for this question
 * @param selectedChoices List<QuestionChoice> {@link QuestionChoice} if the question has options to
 * select from this is an array representing which options the shelect
 * @param pointsGiven String {@link String} the points that the student was given for this question
 * @param feedback String {@link String} feedback for the student
 * @param reviewer Teacher {@link Teacher} that graded this question
 * @param autoGraded boolean {@link boolean} whether this question was automatically graded
 */
data class QuestionResult (
    val question: Question,
    val answerText: String,
    val selectedChoices: List<QuestionChoice>,
    val pointsGiven: String,
    val feedback: String,
    val reviewer: Teacher,
    val autoGraded: Boolean
)

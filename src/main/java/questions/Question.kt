package questions

import app.assessment.models.QuestionType

/** One question of an assessment being answered; the list adapter picks its row by [type]. */
sealed class Question {
    abstract val questionId: String
    abstract val type: QuestionType
    /** The header's title, points and position (SubmitQuestionHeaderBinding shows them). */
    abstract val title: String
    abstract val points: String
    abstract val position: String
}

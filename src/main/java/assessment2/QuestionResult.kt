package assessment2

import app.assessment.models.QuestionType

/** One graded question's result as the graded-assessment screen lists it (text or choice). */
abstract class QuestionResult {
    abstract val questionId: String
    abstract val type: QuestionType
    abstract val pointsGiven: Int
    abstract val maxPoints: Int
}

package questions

import app.assessment.models.QuestionType

/** A short- or long-answer question with the text typed so far. */
data class QuestionHeader(
    override val questionId: String,
    override val type: QuestionType,
    @JvmField val description: String,
    @JvmField val answer: String,
    override val title: String = "",
    override val points: String = "",
    override val position: String = "",
) : Question() {
    /** The label above the answer field: the question's description. */
    val label: String get() = description
}

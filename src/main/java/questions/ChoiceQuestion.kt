package questions

import app.assessment.models.QuestionType

/** A single- or multiple-choice question with its choices and which are selected. */
data class ChoiceQuestion(
    override val questionId: String,
    override val type: QuestionType,
    val choices: List<ChoiceItem>,
    override val title: String = "",
    override val points: String = "",
    override val position: String = "",
) : Question()

package app.questionnaire

// Typed-answer question state (short answer); max is the characters limit
class TextQuestion(
    questionId: Int,
    title: String,
    description: String,
    isRequired: Boolean,
    val max: Int
) : DropdownState(
    questionId = questionId,
    title = title,
    description = description,
    isRequired = isRequired
) {
    @JvmField var text: String = ""

    override fun isAnswered(): Boolean = text.isNotBlank()

    /** The characters limit, as the row (AnswerFormBinding) limits its input by it. */
    @JvmField val maxLength: Int = max
}

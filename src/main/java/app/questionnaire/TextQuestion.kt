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
    var text: String = ""

    override fun isAnswered(): Boolean = text.isNotBlank()
}

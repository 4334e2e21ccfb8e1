package app.questionnaire

// Phone number question state: a typed answer sent as text; max is the characters limit
class PhoneNumberQuestion(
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

    /** The characters limit, as the row's binding limits its input by it. */
    @JvmField val maxLength: Int = max
}

/*
 * Tracks a single-select question. Both checks go by the options' isSelected flags.
 */
package app.questionnaire

// Single select question
class SingleSelectQuestion(
    questionId: Int,
    title: String,
    description: String,
    val options: List<AnswerOption>,
    isRequired: Boolean
) : DropdownState(
    questionId = questionId,
    title = title,
    description = description,
    isRequired = isRequired
) {
    /**
     * Not read by isAnswered or isMissingRequiredAnswer, which check the options instead.
     */
    var answered: Boolean = false

    override fun isAnswered(): Boolean = options.any { it.isSelected }

    override fun isMissingRequiredAnswer(): Boolean {
        return required && !options.any { it.isSelected }
    }
}

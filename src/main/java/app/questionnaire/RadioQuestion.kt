/*
 * Tracks a single-selection question. It counts as answered when at least one option's isSelected
 * flag is set.
 */
package app.questionnaire

// Radio question state (single selection)
class RadioQuestion(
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
     * Not read by the checks in this class, which go by the options' flags.
     */
    var selectedAnswer: SelectedAnswers = SelectedAnswers(emptyList())

    override fun isAnswered(): Boolean = options.any { it.isSelected }

    override fun isMissingRequiredAnswer(): Boolean {
        return required && !isAnswered()
    }
}

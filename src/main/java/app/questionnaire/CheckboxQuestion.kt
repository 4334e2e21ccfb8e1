/*
 * Tracks a multiple-choice question whose answer lives in each option's isSelected flag. Both the
 * answered check and the missing-answer check read those flags.
 */
package app.questionnaire

// Checkbox question state (multiple selection)
class CheckboxQuestion(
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
     * Kept apart from the options. The checks in this class read the options, not this field.
     */
    var selectedAnswer: SelectedAnswers = SelectedAnswers(emptyList())

    override fun isAnswered(): Boolean = options.any { it.isSelected }

    /**
     * Convert to SelectedAnswers
     */
    fun getSelectedAnswers(): SelectedAnswers {
        val selectedOptions = options.filter { it.isSelected }
        return SelectedAnswers(selectedOptions)
    }

    /**
     * True only when the question is required and no option is selected. For example, three
     * unselected options give true.
     */
    override fun isMissingRequiredAnswer(): Boolean {
        return required && getSelectedAnswers().selected.isEmpty()
    }
}

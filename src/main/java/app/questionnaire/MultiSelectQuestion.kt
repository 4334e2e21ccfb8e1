/*
 * Tracks a multiple-selection question through each option's isSelected flag and can report the id
 * of the first selected option.
 */
package app.questionnaire

class MultiSelectQuestion(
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
    override fun isAnswered(): Boolean {
        return options.any { it.isSelected }
    }

    override fun isMissingRequiredAnswer(): Boolean = required && !options.any { it.isSelected }

    /**
     * Id of the first selected option, or null when none is selected */
    fun getHighestSelectedValue(): Int? {
        // Returns the first selected option in list order, not the largest id. If options with ids
        // 5 and 2 are both selected, in that order, the result is 5.
        return options.filter { it.isSelected }.map { it.id }.firstOrNull()
    }
}

/*
 * Holds a scale question's end labels, maximum and choices. The answer is kept as a chosen value
 * plus a separate answered flag.
 */
package app.questionnaire

// Scale question state
class ScaleQuestion(
    questionId: Int,
    title: String,
    description: String,
    isRequired: Boolean,
    val leftLabel: String,
    val rightLabel: String,
    val max: Int,
    val elementChoices: List<String>
) : DropdownState(
    questionId = questionId,
    title = title,
    description = description,
    isRequired = isRequired
) {
    /**
     * -1 means no value has been chosen. The answered flag must be set along with the value,
     * because the checks read only the flag.
     */
    var selectedValue: Int = -1
    var answered: Boolean = false

    override fun isAnswered(): Boolean = answered

    override fun isMissingRequiredAnswer(): Boolean {
        return required && !answered
    }
}

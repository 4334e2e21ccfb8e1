package assessment2

/**
 * Represents a choice of a question in the assessment.
 *
 * @property id Id of the choice.
 * @property title Content of the choice.
 */
data class QuestionChoiceUI(
    val id: String,
    val title: String,
) {
    /** The choice's content, as the result rows list it. */
    val text: String get() = title
}

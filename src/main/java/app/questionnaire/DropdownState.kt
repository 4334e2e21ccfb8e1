package app.questionnaire

// Question state: what every question of a form v2 holds, and how it tells whether it is answered
abstract class DropdownState(
    val questionId: Int,
    val title: String,
    val description: String,
    isRequired: Boolean
) {
    val required: Boolean = isRequired

    /** The form element's id as the server writes it (a numeric string): answers name their question by it. */
    val id: String get() = questionId.toString()

    abstract fun isAnswered(): Boolean

    /** A required question left unanswered. */
    open fun isMissingRequiredAnswer(): Boolean = required && !isAnswered()

    /** What the question rows' bindings read: the title as the row's label, and an error to show under it (none is set, so none shows). */
    @JvmField val label: String = title
    @JvmField var showError = false
    @JvmField var errorText: String? = null
}
